package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import androidx.annotation.Keep;

/**
 * 地图搜索合并请求的结果：各路应答按类型放入各自的字段
 */
@Keep
public class MapSearchResult2 {
    public SearchPoiData poiData;
    public SearchCategoryData categoryData;
    public SearchHotelData hotelData;
    public SearchFoodData foodData;
    public SearchTravelData travelData;
    public SearchHappyData happyData;
    public SearchShoppingData shoppingData;
}
