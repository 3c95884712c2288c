package com.meituan.sankuai.map.unity.lib.cluster.core;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 参与聚合的一项：单个点（getItem 为它自己）或聚合后的一组（ClusterMarkerGroup，getItem 为组里的第一项）
 */
public interface ClusterItem<T> {
    LatLng getPosition();

    T getItem();
}
