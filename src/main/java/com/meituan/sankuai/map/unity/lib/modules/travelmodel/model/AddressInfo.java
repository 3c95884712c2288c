package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.models.poi.POI;

/**
 * 一个常用地址（家、公司或其他）：名称、"lng,lat" 与来源
 */
@Keep
public class AddressInfo {
    public String name;
    public String address;
    public String location;
    public String poiId;
    public String source;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getSource() {
        return source;
    }

    public POI toPoi() {
        POI poi = new POI();
        poi.id = poiId;
        poi.name = name;
        poi.address = address;
        poi.location = location;
        return poi;
    }
}
