package com.sankuai.android.jarvis;

/**
 * Priority of the worker threads of a Jarvis pool.
 */
public enum JarvisThreadPriority {
    PRIORITY_NORMAL(Thread.NORM_PRIORITY),
    PRIORITY_HIGH(Thread.MAX_PRIORITY);

    public final int threadPriority;

    JarvisThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
