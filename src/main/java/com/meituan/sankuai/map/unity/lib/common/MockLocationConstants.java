package com.meituan.sankuai.map.unity.lib.common;

/**
 * 调试用的模拟定位与地图类型（开发者工具设置）；mapType 为 -1 时不模拟；搜索测试 key、单车、层级与边界显示
 */
public final class MockLocationConstants {
    public static boolean isMockLocation;
    public static String lat = "";
    public static String lon = "";
    public static long cityId = -1;
    public static int mapType = -1;
    public static String SEARCH_KEY = "";
    public static boolean MTBIKE_FLAG;
    public static boolean isRequest;
    public static boolean showToast;
    public static boolean showLevel;
    public static boolean showBounds;

    private MockLocationConstants() {
    }
}
