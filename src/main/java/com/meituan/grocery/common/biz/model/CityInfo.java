package com.meituan.grocery.common.biz.model;

import com.meituan.grocery.common.biz.utils.AddressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The current POI and its city ids; listeners hear of each new POI.
 */
public class CityInfo {

    private PoiInfo poiInfo;
    private final List<AddressUtil.AddressChangeListener> listeners = new ArrayList<>();

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo info) {
        poiInfo = info;
        for (AddressUtil.AddressChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPoiChanged(info);
        }
    }

    public long getPoiId() {
        return poiInfo == null ? -1 : poiInfo.poiId;
    }

    public String getPoiIdStr() {
        return poiInfo == null ? null : poiInfo.poiIdStr;
    }

    public String getPoiName() {
        return poiInfo == null ? null : poiInfo.poiName;
    }

    public long getCityId() {
        return poiInfo == null ? -1 : poiInfo.cityId;
    }

    public long getMtCityId() {
        return poiInfo == null ? -1 : poiInfo.mtCityId;
    }

    public long getDpCityId() {
        return poiInfo == null ? -1 : poiInfo.dpCityId;
    }

    public void addPoiListener(AddressUtil.AddressChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePoiListener(AddressUtil.AddressChangeListener listener) {
        listeners.remove(listener);
    }
}
