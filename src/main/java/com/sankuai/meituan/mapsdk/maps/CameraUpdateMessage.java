package com.sankuai.meituan.mapsdk.maps;

/**
 * 一次相机变更的内容，按类型区分
 */
public class CameraUpdateMessage {

    public enum CameraUpdateType {
        NEW_CAMERA_POSITION,
        NEW_CAMERA_POSITION_WITH_PADDING,
        NEW_LATLNG,
        NEW_LATLNG_ZOOM,
        NEW_LATLNG_BOUNDS,
        NEW_LATLNG_BOUNDS_RECT,
        NEW_LATLNG_BOUNDS_WITH_PIXEL,
        SCROLL_BY,
        ZOOM_BY,
        ZOOM_IN,
        ZOOM_OUT,
        ZOOM_TO,
        CHANGE_TILT
    }
}
