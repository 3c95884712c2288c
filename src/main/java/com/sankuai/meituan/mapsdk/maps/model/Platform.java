package com.sankuai.meituan.mapsdk.maps.model;

/**
 * 使用地图的容器平台
 */
public enum Platform {
    NATIVE, MRN, FLUTTER, MMP
}
