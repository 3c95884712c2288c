package com.meituan.sankuai.map.unity.lib.utils;

/**
 * 地图类型在路线请求中的参数：3 为美团地图，其余为腾讯地图
 */
public final class MapShowTypeUtils {
    private MapShowTypeUtils() {
    }

    public static String getMapShowTypeParam(int mapShowType) {
        return mapShowType == 3 ? "MT" : "TX";
    }

    public static String getTypeString(int mapShowType) {
        return getMapShowTypeParam(mapShowType);
    }
}
