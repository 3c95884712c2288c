package com.meituan.android.yoda.util;

import android.os.SystemClock;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Milliseconds since boot. */
    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}
