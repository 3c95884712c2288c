package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 地图 key：应用在 AndroidManifest 的 meta-data 中声明
 */
public class ClientKeyUtils {
    public static final String META_KEY = "com.sankuai.meituan.mapsdk.mapkey";

    public static String getKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String key = metaData == null ? null : metaData.getString(META_KEY);
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
