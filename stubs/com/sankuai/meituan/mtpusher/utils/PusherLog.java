// Stand-in for the live-push engine (mtpusher: camera, GL renderer, RTMP): keeps the push state, pushes nothing.
package com.sankuai.meituan.mtpusher.utils;

import android.util.Log;

public class PusherLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
