package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.maps.interfaces.EmergeAnimatable;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;

/**
 * 浮现动画：进度从 0 到 1 交给覆盖物
 */
public class EmergeAnimator extends ValueAnimator {

    public EmergeAnimator(final EmergeAnimatable animatable, EmergeAnimation animation) {
        setFloatValues(0f, 1f);
        setDuration(animation.getDuration());
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                animatable.setEmergeProgress((float) animator.getAnimatedValue());
            }
        });
    }
}
