package com.sankuai.meituan.mapsdk.services.route;

/**
 * 骑行路线
 */
public class RidingRoute {
    public double distance;
    public double duration;
    public String polyline;
}
