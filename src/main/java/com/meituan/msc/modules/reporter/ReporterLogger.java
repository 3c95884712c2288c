package com.meituan.msc.modules.reporter;

import android.util.Log;

/** MSC's reporter log. */
public class ReporterLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
