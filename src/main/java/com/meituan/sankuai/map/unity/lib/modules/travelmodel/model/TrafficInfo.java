package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 回家/去公司的路况（mapchannel/taxi_road_condition）：每个目的地一段
 */
@Keep
public class TrafficInfo {
    public List<TrafficSegment> tmc;

    public List<TrafficSegment> getTmc() {
        return tmc;
    }
}
