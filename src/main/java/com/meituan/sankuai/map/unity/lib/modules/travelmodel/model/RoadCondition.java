package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 一段路况：拥堵等级（1 严重拥堵 … 4 畅通）与它占全程的比例
 */
@Keep
public class RoadCondition {
    public int level;
    public float percent;

    public int getLevel() {
        return level;
    }

    public float getPercent() {
        return percent;
    }
}
