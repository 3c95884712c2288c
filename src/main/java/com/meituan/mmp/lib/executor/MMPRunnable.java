package com.meituan.mmp.lib.executor;

/** A task that MMP runs on one of its threads. */
public abstract class MMPRunnable implements Runnable {
}
