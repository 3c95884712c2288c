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

    /** 当前缩放级别下 px 像素宽对应的经度差 */
    public static double widthToDegrees(MTMap map, int px) {
        return px * 360 / (TILE_SIZE * Math.pow(2, map.getZoomLevel()));
    }

    /** 当前缩放级别下 px 像素高在地图中心附近对应的纬度差 */
    public static double heightToDegrees(MTMap map, int px) {
        return widthToDegrees(map, px) * Math.cos(Math.toRadians(map.getMapCenter().latitude));
    }
}
