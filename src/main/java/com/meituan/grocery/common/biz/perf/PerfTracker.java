package com.meituan.grocery.common.biz.perf;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/** Marks the home page's performance points, by name, in elapsed-realtime milliseconds. */
public class PerfTracker {

    private static final PerfTracker INSTANCE = new PerfTracker();

    public final Map<String, Long> marks = new LinkedHashMap<>();

    public static PerfTracker getInstance() {
        return INSTANCE;
    }

    public static void onMainActivityInit() {
        INSTANCE.mark("main_activity_init");
    }

    public synchronized void mark(String name) {
        marks.put(name, SystemClock.elapsedRealtime());
    }
}
