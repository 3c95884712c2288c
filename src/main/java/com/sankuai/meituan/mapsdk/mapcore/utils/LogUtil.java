package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

/**
 * 地图SDK错误日志
 */
public class LogUtil {
    public static final String TAG = "MTMapSDK";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
