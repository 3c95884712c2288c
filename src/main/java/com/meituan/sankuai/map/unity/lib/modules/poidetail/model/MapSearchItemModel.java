package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * 收藏的一个 POI：id、名称与坐标; {@code del} marks it removed from the favourites
 */
@Keep
public class MapSearchItemModel {
    public String poiId;
    public String name;
    public String location;
    public String typeId;
    public String backCateName;
    public String hotelStar;
    public String frontImg;
    public String url;
    public String cityName;
    public String bizAreaName;
    public double avgPrice;
    public double lowestPrice;
    public double avgScore;
    public int ktvStatus;
    public double lat;
    public double lng;
    public boolean del;

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getBackCateName() {
        return backCateName;
    }

    public String getHotelStar() {
        return hotelStar;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public String getUrl() {
        return url;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBizAreaName() {
        return bizAreaName;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getKtvStatus() {
        return ktvStatus;
    }

    public boolean getDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public POIDetail toPoiDetail(double distance) {
        POIDetail detail = new POIDetail();
        detail.poiId = poiId;
        detail.name = name;
        detail.latitude = lat;
        detail.longitude = lng;
        detail.cityName = cityName;
        detail.distance = distance;
        return detail;
    }
}
