package com.meituan.hotel.android.compat.bean;

/** A city record. */
public class CityData {
    public long id;
    public String name;
    public double lat;
    public double lng;
    public String pinyin;
    public boolean isForeign;
}
