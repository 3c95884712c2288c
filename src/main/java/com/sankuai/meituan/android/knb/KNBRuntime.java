package com.sankuai.meituan.android.knb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The container's runtime: its worker threads.
 */
public class KNBRuntime {

    private static final KNBRuntime RUNTIME = new KNBRuntime();

    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static KNBRuntime getRuntime() {
        return RUNTIME;
    }

    public void executeOnThreadPool(Runnable task) {
        threadPool.execute(task);
    }
}
