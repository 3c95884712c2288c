package com.meituan.sankuai.map.unity.lib.utils;

/**
 * Sniffer 上报的分类、键与动作
 */
public final class StatConstants {
    public static final String CATEGORY = "mapchannel";
    public static final String MT_KEY = "mt_map_create";
    public static final String TX_KEY = "tx_map_create";
    public static final String ACTION = "create";

    private StatConstants() {
    }
}
