package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 地图内核中一个 Marker 的状态：位置、图标、透明度、缩放、旋转；帧动画周期 period（秒）
 */
public class MarkerHandle implements AnimationContext {
    public int period = 1;
    public LatLng position;
    public BitmapDescriptor icon;
    public float alpha = 1f;
    public float scale = 1f;
    public float rotateAngle;
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;
    public boolean removed;

    public MarkerHandle(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void setRotatePivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
