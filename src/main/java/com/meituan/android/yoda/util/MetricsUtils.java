package com.meituan.android.yoda.util;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * Performance metrics of the Yoda pages (name, status, duration, details), written to the log.
 */
public final class MetricsUtils {

    private MetricsUtils() {
    }

    public static void report(String name, int status, int durationMillis, JsonObject details) {
        Log.i("YodaMetrics", name + " status=" + status + " duration=" + durationMillis + " " + details);
    }
}
