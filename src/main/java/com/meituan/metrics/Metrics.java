package com.meituan.metrics;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/** The metrics SDK's entry: named marks of the app's key moments, in elapsed-realtime milliseconds. */
public class Metrics {

    private static final Metrics INSTANCE = new Metrics();

    public final Map<String, Long> marks = new LinkedHashMap<>();

    public static Metrics getInstance() {
        return INSTANCE;
    }

    public synchronized Metrics mark(String name) {
        marks.put(name, SystemClock.elapsedRealtime());
        return this;
    }

    /** Starts a custom trace. */
    public Metrics b(String key) {
        return mark(key + ".start");
    }

    /** Ends a custom trace. */
    public Metrics c(String key) {
        return mark(key + ".end");
    }
}
