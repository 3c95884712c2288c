/*
 * Process-wide holder of executors built once on first getInstance: an unbounded cached pool, a
 * bounded pool, a serial executor that feeds tasks one at a time into the cached pool, and a
 * main-thread executor. Both pools use a silent rejection policy, so refused tasks are dropped
 * without an exception. Throwables from tasks end up in LogUtil.logError through SafeRunnable
 * wrappers rather than reaching the thread's uncaught-exception handler.
 */
package com.meituan.android.yx.sr.core.base.performance;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.metrics.util.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.JarvisThreadPriority;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SRThreadPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A SynchronousQueue holds nothing, so each task passed to executor goes straight to an idle
     * thread or a newly created one.
     */
    public final BlockingQueue<Runnable> syncQueue = new SynchronousQueue<>();
    /**
     * Core size 0 with a maximum of Integer.MAX_VALUE: threads are created on demand and removed
     * after 60 s idle.
     */
    public volatile ThreadPoolExecutor executor = new TimedThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, syncQueue, new ThreadFactoryImpl("search-ThreadPool"), new SilentRejectionPolicy());
    public volatile ThreadPoolExecutor boundedExecutor;
    public final SerialExecutor serialExecutor;
    public final MainThreadExecutor mainThreadExecutor;

    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees it is
     * built once even with concurrent callers.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final SRThreadPool INSTANCE = new SRThreadPool();

        public InstanceHolder() {
        }

        public static SRThreadPool get() {
            return INSTANCE;
        }
    }

    public static ThreadPoolExecutor getExecutor(SRThreadPool sRThreadPool) {
        return sRThreadPool.executor;
    }

    private SRThreadPool() {
        this.executor.allowCoreThreadTimeOut(true);
        int deviceCpuCount = DeviceUtil.a();
        // A non-positive value falls back to 3, giving a core of 3 and a maximum of 1 + 3 * 2 = 7
        // threads; a value of 8 gives 8 and 17.
        if (deviceCpuCount <= 0) {
            deviceCpuCount = 3;
        }
        // The queue accepts up to Integer.MAX_VALUE tasks, and a ThreadPoolExecutor starts threads
        // beyond its core size only when the queue is full.
        this.boundedExecutor = new TimedThreadPoolExecutor(deviceCpuCount, 1 + (deviceCpuCount * 2), 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(Integer.MAX_VALUE), new ThreadFactoryImpl("search-ThreadPool"), new SilentRejectionPolicy());
        // Core threads also expire after 60 s idle, so an unused pool shrinks to zero threads.
        this.boundedExecutor.allowCoreThreadTimeOut(true);
        this.serialExecutor = new SerialExecutor();
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    public static SRThreadPool getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f2e58c11fbccfb9d9c982ee7ceb54daf", 4611686018427387904L)) {
            return (SRThreadPool) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f2e58c11fbccfb9d9c982ee7ceb54daf");
        }
        return InstanceHolder.get();
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Runs tasks strictly one after another on cached-pool threads; tasks is the FIFO backlog and
     * active is the task handed to the pool, or null when idle. Both methods synchronize on this
     * executor, so tasks and active change together.
     */
    public final class SerialExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Runnable active;
        public ArrayDeque<Runnable> tasks;

        private SerialExecutor() {
            if (PatchProxy.isSupport(new Object[]{SRThreadPool.this}, this, changeQuickRedirect, false, "be3aefec0403dda81f58dd0b612c6e94", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SRThreadPool.this}, this, changeQuickRedirect, false, "be3aefec0403dda81f58dd0b612c6e94");
            } else {
                this.tasks = new ArrayDeque<>();
            }
        }

        public final synchronized void execute(final Runnable command) {
            // The inner finally calls scheduleNext even when command throws, and SafeRunnable then
            // logs the throwable, so one failing task neither stalls the queue nor escapes to the
            // pool.
            this.tasks.offer(new SafeRunnable(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void run() {
                    try {
                        command.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            }));
            // Only an idle executor starts the chain; otherwise the running task's finally picks
            // up the new one. Example: execute(A) dispatches A, execute(B) only queues B, and A
            // finishing polls B.
            if (this.active == null) {
                scheduleNext();
            }
        }

        public final synchronized void scheduleNext() {
            // poll returns null on an empty deque, which leaves active null so that the next
            // execute restarts the chain.
            this.active = this.tasks.poll();
            if (this.active != null) {
                SRThreadPool.getExecutor(SRThreadPool.this).execute(this.active);
            }
        }
    }

    /**
     * Catches every Throwable, Errors included, and hands it to LogUtil.logError; a null runnable
     * ends as a logged NullPointerException.
     */
    public static final class SafeRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "8909157fd92f1ddca64bda167ffc5d92", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "8909157fd92f1ddca64bda167ffc5d92");
            } else {
                this.runnable = runnable;
            }
        }

        public final void run() {
            try {
                this.runnable.run();
            } catch (Throwable th) {
                LogUtil.logError(th);
            }
        }
    }

    /**
     * Runs a task inline, before execute returns, when called on the main thread, and otherwise
     * posts it to MAIN_HANDLER; either way it runs inside SafeRunnable.
     */
    public final class MainThreadExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;

        private MainThreadExecutor() {
        }

        public final void execute(Runnable runnable) {
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                new SafeRunnable(runnable).run();
            } else {
                SRThreadPool.getMainHandler().post(new SafeRunnable(runnable));
            }
        }
    }

    /**
     * Replaces AbortPolicy's throwing behaviour with an empty body, so a refused task is discarded
     * with no exception and no log.
     */
    final class SilentRejectionPolicy extends ThreadPoolExecutor.AbortPolicy {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SilentRejectionPolicy() {
        }

        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        }
    }

    /**
     * beforeExecute stores System.nanoTime per runnable in startTimes and afterExecute removes the
     * entry, so the map holds only tasks that are running. ConcurrentHashMap lets worker threads
     * update it at the same time; one runnable instance running on two threads shares a single
     * entry.
     */
    final class TimedThreadPoolExecutor extends com.sankuai.android.jarvis.a {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<Runnable, Long> pendingTimes;
        public Map<Runnable, Long> startTimes;

        public TimedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long aliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedHandler) {
            super("search-ThreadPoolExecutor", corePoolSize, maximumPoolSize, 60L, unit, workQueue, threadFactory, rejectedHandler, JarvisThreadPriority.PRIORITY_HIGH);
            if (PatchProxy.isSupport(new Object[]{SRThreadPool.this, new Integer(corePoolSize), new Integer(maximumPoolSize), Long.valueOf(60), unit, workQueue, threadFactory, rejectedHandler}, this, changeQuickRedirect, false, "0e5f4c4570f2561193ede87eda511fe5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SRThreadPool.this, new Integer(corePoolSize), new Integer(maximumPoolSize), Long.valueOf(60), unit, workQueue, threadFactory, rejectedHandler}, this, changeQuickRedirect, false, "0e5f4c4570f2561193ede87eda511fe5");
                return;
            }
            this.startTimes = new ConcurrentHashMap();
            this.pendingTimes = new ConcurrentHashMap();
        }

        public final void beforeExecute(Thread thread, Runnable runnable) {
            if (runnable != null) {
                long nanoTime = System.nanoTime();
                this.startTimes.put(runnable, Long.valueOf(nanoTime));
            }
        }

        public final void afterExecute(Runnable runnable, Throwable throwable) {
            if (runnable != null && this.startTimes.containsKey(runnable)) {
                Long startTime = this.startTimes.get(runnable);
                long currentTime = startTime != null ? startTime.longValue() : System.nanoTime();
                long runTime = System.nanoTime() - currentTime;
                try {
                    this.startTimes.remove(runnable);
                } catch (Exception unused) {
                }
            }
        }

        public final void execute(Runnable runnable) {
            super.execute(runnable);
        }
    }

    /**
     * Names threads name#0, name#1 and so on from the AtomicInteger it extends; each pool has its
     * own factory with the same name, so thread names repeat across the pools.
     */
    public static class ThreadFactoryImpl extends AtomicInteger implements ThreadFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;

        public ThreadFactoryImpl(String name) {
            this.name = name;
        }

        public Thread newThread(Runnable runnable) {
            // Each worker body is wrapped in SafeRunnable, so a throwable leaving the worker is
            // logged.
            Thread thread = new Thread(new SafeRunnable(runnable), this.name + "#" + getAndIncrement());
            // New threads inherit daemon status and priority from the creating thread; both are
            // reset here to non-daemon and to 5, Thread.NORM_PRIORITY.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
            return thread;
        }
    }
}
