package com.meituan.grocery.common.biz.perf.betterlink.log;

import android.util.Log;

/** The BetterLink log. */
public class LinkLogger {

    private static final String TAG = "BetterLink";

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
