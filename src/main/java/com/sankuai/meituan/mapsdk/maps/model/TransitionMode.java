package com.sankuai.meituan.mapsdk.maps.model;

/**
 * 相机动画的过渡方式
 */
public enum TransitionMode {
    DEFAULT, ZOOM_OUT_IN
}
