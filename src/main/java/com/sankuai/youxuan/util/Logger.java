package com.sankuai.youxuan.util;

import android.util.Log;

/** The app's log (logcat). */
public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
