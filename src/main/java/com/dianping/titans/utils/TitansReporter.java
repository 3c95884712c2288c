package com.dianping.titans.utils;

import android.util.Log;

/**
 * The container's log.
 */
public class TitansReporter {

    public static void webviewLog(String tag, String msg) {
        Log.i("Titans-" + tag, msg);
    }
}
