// Stand-in for Meituan Metricx's tagged format logger (metricx.utils.MetricxLogger): writes to the Metricx Logger.
package com.meituan.android.common.metricx.utils;

public class MetricxLogger {

    public static void log(String tag, String format, Object... args) {
        Logger.getInstance().log(tag + " " + String.format(format, args));
    }
}
