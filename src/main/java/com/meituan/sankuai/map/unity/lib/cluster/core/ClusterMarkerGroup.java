package com.meituan.sankuai.map.unity.lib.cluster.core;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕上挨得太近而合成一个标记的几项；位置是第一项的位置
 */
public class ClusterMarkerGroup<T extends ClusterItem<T>> implements ClusterItem<T> {
    public final List<T> items = new ArrayList<>();

    public ClusterMarkerGroup(T first) {
        items.add(first);
    }

    @Override
    public LatLng getPosition() {
        return items.get(0).getPosition();
    }

    @Override
    public T getItem() {
        return items.get(0);
    }
}
