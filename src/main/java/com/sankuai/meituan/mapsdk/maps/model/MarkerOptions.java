package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Marker 的配置：位置、图标与选中状态
 */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean select;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions select(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isSelect() {
        return select;
    }
}
