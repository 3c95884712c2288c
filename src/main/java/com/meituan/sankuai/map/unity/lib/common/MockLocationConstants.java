package com.meituan.sankuai.map.unity.lib.common;

/**
 * 调试用的模拟定位与地图类型（开发者工具设置）；mapType 为 -1 时不模拟
 */
public final class MockLocationConstants {
    public static boolean isMockLocation;
    public static String lat = "";
    public static String lon = "";
    public static long cityId = -1;
    public static int mapType = -1;

    private MockLocationConstants() {
    }
}
