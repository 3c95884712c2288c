package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图性能打点的键：计算、加载与相机移动，美团（MT）与腾讯（TX）地图各一
 */
public final class MapTraceKeys {
    public static final String MT_COMPUTE = "mapchannel_mt_compute";
    public static final String TX_COMPUTE = "mapchannel_tx_compute";
    public static final String MT_LOAD = "mapchannel_mt_load";
    public static final String TX_LOAD = "mapchannel_tx_load";
    public static final String MT_CAMERA = "mapchannel_mt_camera";
    public static final String TX_CAMERA = "mapchannel_tx_camera";

    private MapTraceKeys() {
    }
}
