package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 一个点（"lng,lat"）所在的城市
 */
@Keep
public class CityIdModel {
    public final String location;
    public final int cityId;
    public final String cityName;

    public CityIdModel(String location, int cityId, String cityName) {
        this.location = location;
        this.cityId = cityId;
        this.cityName = cityName;
    }
}
