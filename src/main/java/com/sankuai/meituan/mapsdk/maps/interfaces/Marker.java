package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 地图上的点标记
 */
public interface Marker {
    void setSelect(boolean isSelect);

    boolean isSelect();

    void remove();
}
