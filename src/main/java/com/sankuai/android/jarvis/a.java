package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Jarvis thread pool: a named ThreadPoolExecutor whose worker threads run at the given priority.
 * Without a thread factory its threads are named after the pool.
 */
public class a extends ThreadPoolExecutor {

    public a(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
             BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler,
             JarvisThreadPriority priority) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                withPriority(threadFactory != null ? threadFactory : named(name), priority), handler);
    }

    private static ThreadFactory named(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> new Thread(runnable, name + "-" + count.incrementAndGet());
    }

    private static ThreadFactory withPriority(ThreadFactory factory, JarvisThreadPriority priority) {
        return runnable -> {
            Thread thread = factory.newThread(runnable);
            thread.setPriority(priority.threadPriority);
            return thread;
        };
    }
}
