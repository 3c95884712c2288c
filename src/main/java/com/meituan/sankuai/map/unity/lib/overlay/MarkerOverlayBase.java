package com.meituan.sankuai.map.unity.lib.overlay;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * 地图上的一个标记
 */
public class MarkerOverlayBase {
    public final Marker marker;

    public MarkerOverlayBase(Marker marker) {
        this.marker = marker;
    }
}
