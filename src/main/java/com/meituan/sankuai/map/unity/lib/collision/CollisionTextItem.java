package com.meituan.sankuai.map.unity.lib.collision;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 只有文字的避让气泡（名称与说明）
 */
public class CollisionTextItem extends CollisionItem {
    public CollisionTextItem(LatLng position, String name, String desc) {
        super(position, name, desc);
    }
}
