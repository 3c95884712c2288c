package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

/**
 * 气泡不能压住的经纬度范围（如"我的位置"图标）
 */
public class SearchBounds {
    public final double minLng;
    public final double maxLng;
    public final double minLat;
    public final double maxLat;

    public SearchBounds(double minLng, double maxLng, double minLat, double maxLat) {
        this.minLng = minLng;
        this.maxLng = maxLng;
        this.minLat = minLat;
        this.maxLat = maxLat;
    }
}
