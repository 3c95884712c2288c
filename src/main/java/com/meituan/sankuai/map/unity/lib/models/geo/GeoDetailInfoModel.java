package com.meituan.sankuai.map.unity.lib.models.geo;

import androidx.annotation.Keep;

/**
 * 地理详情中的一个区域：名称与边界坐标串
 */
@Keep
public class GeoDetailInfoModel {
    public String name;
    public String polyline;
}
