package com.meituan.grocery.common.biz.perf.betterlink;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BetterLink: the launch-link timing. The tracer marks the app's own points ("AppAttach+", ...),
 * the step tracker records the steps that H5 pages report; nothing is kept while it is disabled.
 */
public class BetterLinkManager {

    private static final BetterLinkManager INSTANCE = new BetterLinkManager();

    private volatile boolean enabled = true;
    private final Tracer tracer = new Tracer();
    private final StepTracker stepTracker = new StepTracker();

    public static BetterLinkManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Tracer getTracer() {
        return tracer;
    }

    public StepTracker getStepTracker() {
        return stepTracker;
    }

    /** Marks of the launch link, by name, in elapsed-realtime milliseconds. */
    public class Tracer {
        public final Map<String, Long> marks = new LinkedHashMap<>();

        public synchronized void mark(String name) {
            if (enabled) {
                marks.put(name, SystemClock.elapsedRealtime());
            }
        }
    }

    /** Steps reported by pages, by name, in wall-clock milliseconds. */
    public class StepTracker {
        public final Map<String, Long> steps = new LinkedHashMap<>();

        public synchronized void recordStep(String stepName, long stepTime) {
            if (enabled) {
                steps.put(stepName, stepTime);
            }
        }
    }
}
