package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 去一个目的地（address_type：home/company）的驾车用时（秒）与沿途路况
 */
@Keep
public class TrafficSegment {
    @SerializedName("address_type")
    public String addressType;
    public double duration;
    @SerializedName("road_condition")
    public List<RoadCondition> roadCondition;

    public String getAddressType() {
        return addressType;
    }

    public double getDuration() {
        return duration;
    }

    public List<RoadCondition> getRoadCondition() {
        return roadCondition;
    }
}
