package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * 浮现动画：覆盖物（如线）从起点逐渐绘出
 */
public class EmergeAnimation extends Animation {

    @Override
    public AnimationType getType() {
        return AnimationType.EMERGE;
    }
}
