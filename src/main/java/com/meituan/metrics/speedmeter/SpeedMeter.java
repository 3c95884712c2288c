package com.meituan.metrics.speedmeter;

import android.os.SystemClock;

import java.util.Map;

/** A speed meter over the task of its name ({@link b_2}): each step's time since the task's start, then its report. */
public class SpeedMeter {
    private final b_2 task;

    private SpeedMeter(b_2 task) {
        this.task = task;
    }

    public static SpeedMeter get(String name) {
        return new SpeedMeter(b_2.a(name, true));
    }

    public SpeedMeter recordStep(String step) {
        task.a(step, SystemClock.elapsedRealtime() - task.c);
        return this;
    }

    /** Reports the task: it records no more steps. */
    public void report(Map<String, Object> tags, Map<String, String> extras) {
        task.f_3 = true;
    }
}
