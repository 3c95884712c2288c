package com.sankuai.meituan.mapsdk.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.sankuai.meituan.mapsdk.mapcore.UuidUtils;

/**
 * OpenGL ES 相关信息
 */
public class GLUtils {

    /** 设备支持的 OpenGL ES 版本，如 "3.0" */
    public static String getGlEsVersion() {
        Context context = UuidUtils.getContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? "" : manager.getDeviceConfigurationInfo().getGlEsVersion();
    }
}
