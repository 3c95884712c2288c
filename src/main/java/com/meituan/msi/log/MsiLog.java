package com.meituan.msi.log;

import android.util.Log;

/** The MSI log (logcat, tag "msi"). */
public final class MsiLog {
    private static final String TAG = "msi";

    private MsiLog() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static String formatError(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
