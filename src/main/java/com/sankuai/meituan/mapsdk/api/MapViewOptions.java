/*
 * Holds the settings a map view is created with: a render type, an optional external Surface or
 * SurfaceTexture with its size, and an initial camera. The fluent setters store into public fields
 * and return this for chaining, while the two camera helpers rebuild the whole CameraPosition. The
 * gesture and control queries return fixed values without reading any field.
 */
package com.sankuai.meituan.mapsdk.api;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapImpl;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 用于创建MapView的初始化配置的类
 */
public class MapViewOptions {
    /**
     * 默认渲染模式，GLSURFACEVIEW
     * */
    public static final int MAP_RENDER_TYPE_GLSURFACEVIEW = 0;

    /**
     * 渲染模式，此模式采用TEXTUREVIEW作为载体
     * */
    public static final int MAP_RENDER_TYPE_TEXTUREVIEW = 1;

    /**
     * 渲染模式，RENDER_LAYER
     * **/
    public static final int MAP_RENDER_TYPE_RENDER_LAYER = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Meant to hold one of the MAP_RENDER_TYPE_ constants, but renderType stores any int without
     * checking it.
     */
    public int mRenderType;

    public Object mExtSurface;

    public int mSurfaceWidth;

    public int mSurfaceHeight;

    public CameraPosition cameraPosition;

    /**
     * 获取创建地图渲染的类型
     */
    public int getRenderType() {
        return mRenderType;
    }

    /**
     * 创建地图渲染的类型
     */
    public MapViewOptions renderType(int renderType) {
        mRenderType = renderType;
        return this;
    }

    public CameraPosition getCamera() {
        return cameraPosition;
    }

    public MapViewOptions camera(CameraPosition camera) {
        cameraPosition = camera;
        return this;
    }

    /** 初始视野的中心，缩放级别不变 */
    public void setMapCenter(LatLng center) {
        // Builds a new CameraPosition instead of editing the old one. The zoom is carried over, or
        // 0 when no camera was set yet, and the last two constructor arguments are always 0, so
        // other values the previous camera held are dropped.
        cameraPosition = new CameraPosition(center, cameraPosition == null ? 0 : cameraPosition.zoom, 0, 0);
    }

    /** 初始视野的缩放级别，中心不变 */
    public void setZoomLevel(float zoomLevel) {
        // Mirrors setMapCenter: the target is carried over, or null when no camera exists yet, and
        // the last two arguments are again 0.
        cameraPosition = new CameraPosition(cameraPosition == null ? null : cameraPosition.target, zoomLevel, 0, 0);
    }

    /**
     * 返回地图当前使用的样式名称
     */
    public String getMapStyleName() {
        // Read from the static MapImpl.mapStyle, so every instance returns the same name whatever
        // its own settings.
        return MapImpl.mapStyle.styleName;
    }

    public Object getExtSurface() {
        return mExtSurface;
    }

    /**
     * 设置外部Surface
     *
     * @param object only valid for SurfaceTexture or Surface
     */
    public void setExtSurface(Object object, int width, int height) {
        Object[] objArr = {object, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the PatchProxy check reports support, the call goes through accessDispatch and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6de5a07922e211226521f19b24f76b2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6de5a07922e211226521f19b24f76b2a");
        } else if ((object instanceof SurfaceTexture) || (object instanceof Surface)) {
            mExtSurface = object;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
        }
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    /**
     * 返回是否开启指南针功能
     */
    public boolean isCompassEnabled() {
        return false;
    }

    /**
     * 返回是否开启楼层控制管理
     */
    public boolean isIndoorControlEnabled() {
        return false;
    }

    /**
     * 返回是否显示定位按钮
     */
    public boolean isMyLocationButtonEnabled() {
        return false;
    }

    /**
     * 返回是否允许旋转地图
     */
    public boolean isRotateGesturesEnabled() {
        return true;
    }

    /**
     * 返回是否显示缩放控件
     */
    public boolean isScaleControlsEnabled() {
        return true;
    }

    /**
     * 返回是否允许拖动地图
     */
    public boolean isScrollGesturesEnabled() {
        return true;
    }

    /**
     * 返回是否允许倾斜地图
     */
    public boolean isTiltGesturesEnabled() {
        return true;
    }

    /**
     * 返回是否显示放大、缩小按钮
     */
    public boolean isZoomControlsEnabled() {
        return true;
    }

    /**
     * 返回是否允许双指手势缩放地图
     */
    public boolean isZoomGesturesEnabled() {
        return true;
    }
}
