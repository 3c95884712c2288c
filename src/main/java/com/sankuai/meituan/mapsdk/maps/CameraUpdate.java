package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * 一次相机变化：由当前相机得出新相机
 */
public abstract class CameraUpdate {
    public abstract CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
}
