package com.dianping.sdk.pike;

import com.dianping.networklog.NetworkLogger;

public class PikeLogger {
    public static void log(String tag, String msg) {
        NetworkLogger.log(tag + ": " + msg, 3);
    }
}
