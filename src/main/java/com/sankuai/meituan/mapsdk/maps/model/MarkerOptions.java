package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Marker 的配置：位置、图标与选中状态
 */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean select;
    public float anchorU = 0.5f;
    public float anchorV = 1f;
    public float zIndex;
    public boolean infoWindowEnable = true;
    public boolean visible = true;

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        return this;
    }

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
