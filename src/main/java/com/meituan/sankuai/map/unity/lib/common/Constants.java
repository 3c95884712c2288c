package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图频道常量
 */
public final class Constants {
    /** AB 策略：对照组 */
    public static final int STRATEGY_A = 0;
    /** 缩放级别越界时的默认值 */
    public static final float ZOOM_LEVEL_TENCENT = 16f;
    /** 低于此缩放级别时，移到一点同时放大到默认级别 */
    public static final float ZOOM_LEVEL_THRESHOLD = 10f;

    private Constants() {
    }
}
