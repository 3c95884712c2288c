package com.sankuai.meituan.mapsdk.services.route;

import java.util.List;

/**
 * 公交路线：由步行段与乘车段组成
 */
public class TransitRoute {
    public double distance;
    public double duration;
    public List<TransitSegment> segments;
}
