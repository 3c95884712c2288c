package com.meituan.sankuai.map.unity.lib.utils;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 镜头的换算
 */
public final class CameraUtils {
    private static final int TILE_SIZE = 256;

    private CameraUtils() {
    }

    /** 把 latLng 向南移 offsetY 像素（按当前缩放级别）后的点：以它为中心时 latLng 显示在中心上方 offsetY 处 */
    public static LatLng getOffsetLatLng(MTMap map, LatLng latLng, int offsetY) {
        double degreesPerPixel = 360 / (TILE_SIZE * Math.pow(2, map.getZoomLevel()));
        return new LatLng(latLng.latitude - offsetY * degreesPerPixel, latLng.longitude);
    }
}
