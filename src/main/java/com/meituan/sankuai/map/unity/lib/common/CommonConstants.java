package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图频道的公共常量：频道 tab 实验分组
 */
public final class CommonConstants {
    public static final String GROUP_TEST = "B";

    private CommonConstants() {
    }
}
