package com.meituan.metrics.speedmeter;

import android.os.Process;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A speed-meter task (obfuscated name): one per name, started at the process start or at its
 * creation, recording the duration of each named step.
 */
public class b_2 {

    private static final Map<String, b_2> TASKS = new HashMap<>();

    public final String name;
    /** Whether the task has been reported; a reported task records nothing more. */
    public boolean f_3;
    /** The start, in elapsed-realtime milliseconds. */
    public long c;
    public final Map<String, Long> steps = new LinkedHashMap<>();

    private b_2(String name, long start) {
        this.name = name;
        this.c = start;
    }

    public static synchronized b_2 a(String name, boolean fromProcessStart) {
        b_2 task = TASKS.get(name);
        if (task == null) {
            task = new b_2(name, fromProcessStart ? Process.getStartElapsedRealtime() : SystemClock.elapsedRealtime());
            TASKS.put(name, task);
        }
        return task;
    }

    public synchronized b_2 a(String step, long duration) {
        if (!f_3) {
            steps.put(step, duration);
        }
        return this;
    }

    /** A task timed from its creation. */
    public static b_2 a(String name) {
        return a(name, false);
    }

    /** Records a step at the time since the start. */
    public synchronized b_2 d(String step) {
        return a(step, SystemClock.elapsedRealtime() - c);
    }

    /** Reports the task: it records nothing more. */
    public synchronized void a(Map<String, Object> tags, Map<String, Object> extras) {
        f_3 = true;
    }
}
