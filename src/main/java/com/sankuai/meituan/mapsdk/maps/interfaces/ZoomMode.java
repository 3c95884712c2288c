package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * 缩放级别的取值标准（按地图厂商）
 */
public enum ZoomMode {
    TENCENT, AMAP, MEITUAN
}
