package com.meituan.sankuai.map.unity.lib.utils;

import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;

/**
 * 应用当前所在的城市与它的位置（首页选定的自提点），地图频道请求时带上
 */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public long getCityId() {
        return CitySingleton.getInstance().getCityId();
    }

    public double getLat() {
        PoiInfo poi = CitySingleton.getInstance().getPoiInfo();
        return poi == null ? 0 : poi.latitude;
    }

    public double getLng() {
        PoiInfo poi = CitySingleton.getInstance().getPoiInfo();
        return poi == null ? 0 : poi.longitude;
    }
}
