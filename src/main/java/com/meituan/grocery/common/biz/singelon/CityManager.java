package com.meituan.grocery.common.biz.singelon;

/** The selected city's code, read from {@link CitySingleton}. */
public class CityManager {
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public long getCityCode() {
        return CitySingleton.getInstance().getCityId();
    }
}
