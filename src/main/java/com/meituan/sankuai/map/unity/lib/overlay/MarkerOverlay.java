package com.meituan.sankuai.map.unity.lib.overlay;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * 路线上的标记及其图标的大小与锚点（避让计算用）
 */
public class MarkerOverlay {
    public final Marker marker;
    public int width;
    public int height;
    public float anchorX = 0.5f;
    public float anchorY = 1f;

    public MarkerOverlay(Marker marker) {
        this.marker = marker;
    }
}
