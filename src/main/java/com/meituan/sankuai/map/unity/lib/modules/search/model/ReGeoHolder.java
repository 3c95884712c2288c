package com.meituan.sankuai.map.unity.lib.modules.search.model;

import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;

/**
 * 逆地理与落点逆地理两个请求合并后的结果
 */
public class ReGeoHolder {
    public ReGeoCodeResult address;
    public LanderMarkerReGeoModel mLanderMarkerReGeoModel;
}
