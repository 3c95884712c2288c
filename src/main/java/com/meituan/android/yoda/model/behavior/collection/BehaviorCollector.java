package com.meituan.android.yoda.model.behavior.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * The touches on the verification dialog now shown ("action x y time"), for the risk check's behaviour report.
 */
public final class BehaviorCollector {

    private static final BehaviorCollector INSTANCE = new BehaviorCollector();
    private final List<String> events = new ArrayList<>();

    public static BehaviorCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        events.clear();
    }

    public synchronized void add(String event) {
        events.add(event);
    }
}
