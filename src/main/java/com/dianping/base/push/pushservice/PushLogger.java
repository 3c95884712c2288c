package com.dianping.base.push.pushservice;

import com.dianping.networklog.NetworkLogger;

/** The push service's log, written to the network log under the "push" tag. */
public class PushLogger {

    private static final String[] TAGS = {"push"};

    public static void info(String tag, String message) {
        NetworkLogger.log(tag + " " + message, 3, TAGS);
    }

    public static void error(String tag, String message) {
        NetworkLogger.log(tag + " error " + message, 3, TAGS);
    }
}
