package com.meituan.sankuai.map.unity.lib.statistics;

import com.dianping.networklog.NetworkLogger;

/**
 * 地图频道的日志：写入 Logan
 */
public final class Statistics2 {
    public static final Logger logger = new Logger();
    /** 同一日志的另一名称 */
    public static final Logger instance = logger;
    public static final Logger INSTANCE = logger;

    private Statistics2() {
    }

    /** 一条日志 */
    public static final class Logger {
        public void log(String message) {
            NetworkLogger.log("mapchannel: " + message, 3);
        }

        public void report(String message) {
            reportError(message);
        }

        public void logError(String message) {
            reportError(message);
        }

        public void reportError(String message) {
            NetworkLogger.log("mapchannel error: " + message, 3);
        }
    }
}
