package com.sankuai.youxuan.perf;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Start times of the monitored phases, by name, in elapsed-realtime milliseconds. */
public class PerfMonitor {

    private static final PerfMonitor INSTANCE = new PerfMonitor();

    public final Map<String, Long> started = new HashMap<>();

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String phase) {
        started.put(phase, SystemClock.elapsedRealtime());
    }
}
