package com.meituan.grocery.common.biz;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

/** The grocery business log, and the main-thread handler the business code posts to. */
public class BizLogger {

    private static final String TAG = "GroceryBiz";
    private static volatile Handler mainHandler;

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message, Throwable throwable) {
        Log.i(TAG, message, throwable);
    }

    /** Logs {@code format} filled with {@code args} under {@code tag}. */
    public static void log(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (BizLogger.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
