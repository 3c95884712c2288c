package com.meituan.grocery.common.biz.singelon;

import com.meituan.grocery.common.biz.model.CityInfo;

/**
 * The one city and POI the app works in: set from the home page's location answer (or a mini
 * program's setPoiInfo), read by the category page, the cart and the settlement bar.
 */
public class CitySingleton {

    private static final CityInfo INSTANCE = new CityInfo();

    public static CityInfo getInstance() {
        return INSTANCE;
    }
}
