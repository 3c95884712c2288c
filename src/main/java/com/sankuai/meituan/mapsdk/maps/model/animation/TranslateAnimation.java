package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 平移动画：从当前位置移到目标点
 */
public class TranslateAnimation extends Animation {
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public AnimationType getType() {
        return AnimationType.TRANSLATE;
    }

    public LatLng getTarget() {
        return target;
    }
}
