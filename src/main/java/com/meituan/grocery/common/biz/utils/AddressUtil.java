package com.meituan.grocery.common.biz.utils;

import com.meituan.grocery.common.biz.model.PoiInfo;

/**
 * What the app's screens hear of the user's address: a new POI from CitySingleton.
 */
public class AddressUtil {

    public interface AddressChangeListener {
        void onPoiChanged(PoiInfo poiInfo);
    }
}
