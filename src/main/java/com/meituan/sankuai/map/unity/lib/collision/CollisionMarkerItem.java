package com.meituan.sankuai.map.unity.lib.collision;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 车站旁的线路名气泡：上车站或下车站，线路颜色与站点图标
 */
public class CollisionMarkerItem extends CollisionItem {
    public final boolean up;
    public String color;
    public BitmapDescriptor icon;

    public CollisionMarkerItem(LatLng position, String name, boolean up) {
        super(position, name, "");
        this.up = up;
    }
}
