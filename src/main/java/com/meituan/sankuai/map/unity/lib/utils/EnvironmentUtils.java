package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 运行环境：是否调试包
 */
public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
