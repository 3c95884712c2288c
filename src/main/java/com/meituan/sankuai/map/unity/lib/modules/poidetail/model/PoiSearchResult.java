package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

/**
 * 地图搜索的一条 POI 结果
 */
@Keep
public class PoiSearchResult {
    public String title;
    public String subTitle2;
    public String imageUrl;
    public String iUrl;
    public String cityId;
    public String avgPrice;
    public float score;
    public double lat;
    public double lng;
    public JsonObject valLab;

    public String getAvgPrice() {
        return avgPrice;
    }
}
