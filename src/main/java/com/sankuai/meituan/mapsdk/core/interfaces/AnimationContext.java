package com.sankuai.meituan.mapsdk.core.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 动画驱动的覆盖物属性：透明度、缩放、旋转与位置
 */
public interface AnimationContext extends OverlayAnimatable {
    void setAlpha(float alpha);

    void setScale(float scale);

    void setRotatePivot(float pivotX, float pivotY);

    void setRotateAngle(float angle);

    void setPosition(LatLng position);

    LatLng getPosition();
}
