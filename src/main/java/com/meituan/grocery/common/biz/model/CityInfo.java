package com.meituan.grocery.common.biz.model;

/** The user's current pickup point (POI) and its city ids; -1 / null before a POI is set. */
public class CityInfo {
    private volatile PoiInfo poiInfo;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public long getCityId() {
        PoiInfo info = poiInfo;
        return info != null ? info.cityId : -1;
    }

    public long getMtCityId() {
        PoiInfo info = poiInfo;
        return info != null ? info.mtCityId : -1;
    }

    public long getDpCityId() {
        PoiInfo info = poiInfo;
        return info != null ? info.dpCityId : -1;
    }

    public String getPoiIdStr() {
        PoiInfo info = poiInfo;
        return info != null ? info.poiIdStr : null;
    }
}
