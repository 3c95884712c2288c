package com.sankuai.youxuan.util;

import android.util.Log;

/** The app's log ({@link Logger}) with levels. */
public class AppLogger extends Logger {
    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, args.length > 0 && args[args.length - 1] instanceof Throwable
                ? msg + " " + Log.getStackTraceString((Throwable) args[args.length - 1]) : msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
