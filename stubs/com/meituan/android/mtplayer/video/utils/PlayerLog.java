// Stand-in for the Meituan player SDK's log (com.meituan.android.mtplayer.video.utils.PlayerLog): Android's log.
package com.meituan.android.mtplayer.video.utils;

import android.util.Log;

public class PlayerLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
