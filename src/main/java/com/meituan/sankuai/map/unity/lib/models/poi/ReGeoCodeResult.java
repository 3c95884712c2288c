package com.meituan.sankuai.map.unity.lib.models.poi;

import androidx.annotation.Keep;

/**
 * 逆地理编码结果：格式化地址与附近 POI
 */
@Keep
public class ReGeoCodeResult {
    public String formatted_address;
    public java.util.List<POI> pois;
}
