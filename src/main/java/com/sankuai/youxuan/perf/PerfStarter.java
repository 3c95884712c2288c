package com.sankuai.youxuan.perf;

/** Starts the performance monitoring when the process starts. */
public class PerfStarter {

    public static void start() {
        PerfMonitor.getInstance().start("process");
    }
}
