package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.base.ConfigManager;

/**
 * 地图类型：Horn 配置（map_type_and）给出时用它，否则用美团地图（3）
 */
public final class MapTypeResolver {
    public static final int MAP_TYPE_MEITUAN = 3;

    private MapTypeResolver() {
    }

    public static int getAbTestMapType(Context context, String abKey) {
        int mapType = ConfigManager.INSTANCE.getMapType();
        return mapType == -1 ? MAP_TYPE_MEITUAN : mapType;
    }
}
