package com.meituan.grocery.common.biz.singelon;

import com.meituan.grocery.common.biz.model.CityInfo;

/** The app's one {@link CityInfo}. */
public class CitySingleton {
    private static final CityInfo INSTANCE = new CityInfo();

    public static CityInfo getInstance() {
        return INSTANCE;
    }
}
