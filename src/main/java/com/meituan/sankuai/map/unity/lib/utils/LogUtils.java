package com.meituan.sankuai.map.unity.lib.utils;

import android.util.Log;

/** The map channel's log. */
public class LogUtils {

    private static final String TAG = "MapUnity";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
