package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * 旋转动画：起止角度（度）与旋转中心（图标内的比例坐标）
 */
public class RotateAnimation extends Animation {
    public final float fromdegree;
    public final float todegree;
    public final float pivotx;
    public final float pivoty;

    public RotateAnimation(float fromdegree, float todegree, float pivotx, float pivoty) {
        this.fromdegree = fromdegree;
        this.todegree = todegree;
        this.pivotx = pivotx;
        this.pivoty = pivoty;
    }

    @Override
    public AnimationType getType() {
        return AnimationType.ROTATE;
    }

    public float getFromdegree() {
        return fromdegree;
    }

    public float getTodegree() {
        return todegree;
    }

    public float getPivotx() {
        return pivotx;
    }

    public float getPivoty() {
        return pivoty;
    }
}
