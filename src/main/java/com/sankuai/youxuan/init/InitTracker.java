package com.sankuai.youxuan.init;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tracks the stages of the app's initialization, by name, in elapsed-realtime milliseconds. */
public class InitTracker {

    private static final InitTracker INSTANCE = new InitTracker();

    public final Map<String, Long> stages = new LinkedHashMap<>();

    public static InitTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String stage) {
        stages.put(stage, SystemClock.elapsedRealtime());
    }
}
