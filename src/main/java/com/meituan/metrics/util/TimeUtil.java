package com.meituan.metrics.util;

import android.os.SystemClock;

/** The clocks the metrics use. */
public class TimeUtil {

    public static long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
