package com.meituan.mmp.lib.trace;

import android.util.Log;

/** MMP's trace log. */
public class TraceLogger {
    private static final String TAG = "MMP";

    public static void info(String tag, String message) {
        Log.i(tag == null ? TAG : tag, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
