package com.sankuai.waimai.alita.core.utils;

import com.dianping.networklog.NetworkLogger;

/** Alita's log, written to the network log under the "alita" tag. */
public final class AlitaLogger {

    private static final String[] TAGS = {"alita"};

    public static void debug(String message) {
        NetworkLogger.log(message, 3, TAGS);
    }

    public static void info(String message) {
        NetworkLogger.log(message, 3, TAGS);
    }
}
