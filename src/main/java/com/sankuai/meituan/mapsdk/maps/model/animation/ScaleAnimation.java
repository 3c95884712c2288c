package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * 缩放动画（等比）
 */
public class ScaleAnimation extends Animation {
    public final float fromX;
    public final float toX;

    public ScaleAnimation(float fromX, float toX) {
        this.fromX = fromX;
        this.toX = toX;
    }

    @Override
    public AnimationType getType() {
        return AnimationType.SCALE;
    }

    public float getFromX() {
        return fromX;
    }

    public float getToX() {
        return toX;
    }
}
