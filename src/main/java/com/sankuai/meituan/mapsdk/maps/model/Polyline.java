package com.sankuai.meituan.mapsdk.maps.model;

/**
 * 地图上的一条折线
 */
public class Polyline {
    public final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
