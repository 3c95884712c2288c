package com.sankuai.android.jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named thread pools and threads, over java.util.concurrent.
 */
public final class Jarvis {

    private Jarvis() {
    }

    /**
     * Start-up hook: the app hands its Jarvis configuration. The pools made here take their
     * sizes from each call, so they need nothing from it.
     */
    public static void init(Object config) {
    }

    public static ExecutorService newCachedThreadPool(String name) {
        return newCachedThreadPool(name, null);
    }

    /** A pool that grows as tasks come and lets idle threads go after 60 s. */
    public static ExecutorService newCachedThreadPool(String name, ThreadFactory threadFactory) {
        return new a(name, 0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(),
                threadFactory, new ThreadPoolExecutor.AbortPolicy(), JarvisThreadPriority.PRIORITY_NORMAL);
    }

    public static ExecutorService newFixedThreadPool(String name, int threads) {
        return new a(name, threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                null, new ThreadPoolExecutor.AbortPolicy(), JarvisThreadPriority.PRIORITY_NORMAL);
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        return newFixedThreadPool(name, 1);
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int threads) {
        return new ScheduledThreadPoolExecutor(threads, runnable -> new Thread(runnable, name));
    }

    public static Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
