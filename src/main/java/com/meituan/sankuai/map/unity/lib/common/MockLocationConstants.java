package com.meituan.sankuai.map.unity.lib.common;

/**
 * 调试面板（DevToolActivity）的开关：mock 定位与城市、搜索测试 key、地图类型、单车、层级与边界显示
 */
public class MockLocationConstants {
    public static boolean isMockLocation = false;
    public static String lat = "";
    public static String lon = "";
    public static int cityId;
    /** -1 不指定，0 腾讯地图，1 美团地图 */
    public static int mapType = -1;
    public static String SEARCH_KEY = "";
    public static boolean MTBIKE_FLAG = false;
    public static boolean isRequest = false;
    public static boolean showToast = false;
    public static boolean showLevel = false;
    public static boolean showBounds = false;
}
