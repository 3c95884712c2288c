package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.Marker;

/**
 * 单选：一张地图上同时只有一个 Marker 处于选中状态
 */
public class MarkerSelectHelper {
    public Marker selectedMarker;

    public void setMarkerSelect(Marker marker, boolean isSelect) {
        if (isSelect) {
            if (selectedMarker != null && selectedMarker != marker && selectedMarker instanceof BaseMarker) {
                ((BaseMarker) selectedMarker).updateSelect(false);
            }
            selectedMarker = marker;
        } else if (selectedMarker == marker) {
            selectedMarker = null;
        }
    }

    public void removeMarker(Marker marker) {
        if (selectedMarker == marker) {
            selectedMarker = null;
        }
    }
}
