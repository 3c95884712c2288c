package com.meituan.android.yoda.model;

import android.util.Log;

/**
 * The Yoda pages' log ({@code report}: also worth a report upstream; here both go to the log).
 */
public final class YodaLogger {

    private YodaLogger() {
    }

    public static void log(String tag, String message, boolean report) {
        Log.i(tag, message);
    }
}
