/*
 * Plain data holder for a place shown on a bottom card, whose toPoiDetail method hands a subset of
 * its fields on as a POIDetail.
 */
package com.meituan.sankuai.map.unity.lib.models.common;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;

public class CommonBottomCardModel extends BaseModel {
    public String backCateName;
    public String typeId;
    public String name;
    public double avgScore;
    public String avgPrice;
    public double lowestPrice;
    public String address;
    public String frontImg;
    public String url;
    public int ktvStatus;
    public long poiId;
    public double lat;
    public double lng;
    public String cityId;
    public String cityName;
    public String hotelStar;
    public String bizAreaName;


    /**
     * Builds a new POIDetail from id, name, coordinates and city name only. Distance comes from
     * the caller, and every other POIDetail field keeps its default.
     */
    public POIDetail toPoiDetail(double distance) {
        POIDetail detail = new POIDetail();
        detail.id = poiId;
        detail.name = name;
        detail.latitude = lat;
        detail.longitude = lng;
        detail.cityName = cityName;
        detail.distance = distance;

        return detail;
    }
}
