package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 回家/去公司的路况（mapchannel/taxi_road_condition）
 */
@Keep
public class TrafficInfo {
    public java.util.List<String> levels;
}
