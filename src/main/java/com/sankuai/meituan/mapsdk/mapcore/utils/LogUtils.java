package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

/**
 * 地图SDK调试日志
 */
public class LogUtils {

    public static void log(String msg) {
        Log.d(LogUtil.TAG, msg);
    }
}
