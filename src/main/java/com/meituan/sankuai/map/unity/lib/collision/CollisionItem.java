package com.meituan.sankuai.map.unity.lib.collision;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 一个要避让着显示的气泡：位置、名称与说明（如预计到达时刻）、图标与锚点、图标大小 "w,h"、层级
 */
public class CollisionItem {
    public final LatLng position;
    public final String name;
    public final String desc;
    public int iconRes;
    public float anchorX = 0.5f;
    public float anchorY = 1f;
    public String bound = "";
    public int zIndex;

    public CollisionItem(LatLng position, String name, String desc) {
        this.position = position;
        this.name = name;
        this.desc = desc;
    }
}
