package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图频道常量
 */
public final class Constants {
    /** AB 策略：对照组 */
    public static final int STRATEGY_A = 0;

    private Constants() {
    }
}
