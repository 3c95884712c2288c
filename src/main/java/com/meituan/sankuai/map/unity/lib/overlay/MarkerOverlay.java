package com.meituan.sankuai.map.unity.lib.overlay;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * 路线上的标记及其图标的大小与锚点（避让计算用）
 */
public class MarkerOverlay extends MarkerOverlayBase {
    public String tag = "";
    public int width;
    public int height;
    public float anchorX = 0.5f;
    public float anchorY = 1f;

    public MarkerOverlay(Marker marker) {
        super(marker);
    }
}
