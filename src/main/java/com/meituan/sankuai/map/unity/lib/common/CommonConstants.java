package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图频道的公共常量：频道 tab 实验分组
 */
public final class CommonConstants {
    public static final String GROUP_TEST = "B";
    /** 从美团首页进入时首页带来的埋点参数 */
    public static String mtHomeParam = "";

    private CommonConstants() {
    }
}
