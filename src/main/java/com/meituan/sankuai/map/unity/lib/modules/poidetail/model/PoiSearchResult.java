package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import com.google.gson.JsonObject;

/**
 * One POI of a search answer, as the search service sends it.
 */
public class PoiSearchResult extends PoiBaseModel {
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
        return avgPrice == null || avgPrice.isEmpty() ? "0" : avgPrice;
    }
}
