// Stand-in for Meituan's Lx analytics SDK worker (statistics.StatisticsHandler): one background thread.
package com.meituan.android.common.statistics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsHandler {

    private static final StatisticsHandler INSTANCE = new StatisticsHandler();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static StatisticsHandler getInstance() {
        return INSTANCE;
    }

    /** Runs a config task on the SDK's worker thread. */
    public void getConfig(Runnable task) {
        worker.execute(task);
    }
}
