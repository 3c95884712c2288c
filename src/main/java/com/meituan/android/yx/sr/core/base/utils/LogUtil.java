package com.meituan.android.yx.sr.core.base.utils;

import android.util.Log;

import com.meituan.grocery.common.biz.utils.DebugSwitch;

/** The search and recommend modules' log: written to logcat when the debug switch is on. */
public final class LogUtil {

    public static boolean enabled = DebugSwitch.isDebug();
    public static boolean debugEnabled = enabled;
    public static boolean isDebug = enabled;

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(Throwable throwable) {
        Log.e("yx", String.valueOf(throwable), throwable);
    }

    public static void logThrowable(Throwable throwable) {
        Log.w("yx", String.valueOf(throwable), throwable);
    }
}
