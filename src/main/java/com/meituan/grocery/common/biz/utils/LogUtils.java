package com.meituan.grocery.common.biz.utils;

import android.util.Log;

import java.util.Locale;

/** The grocery modules' log: debug lines only in debug builds. */
public class LogUtils {

    public static void log(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    public static void debug(String tag, String message) {
        if (DebugSwitch.isDebug()) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
