package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

/**
 * 覆盖物属性动画的基类：按动画时长取值，每帧交给 updateMarker 写到覆盖物上，并回调动画监听
 */
public abstract class BaseAnimator extends ValueAnimator {

    public AnimationContext iMarker;

    public Animation animation;

    public BaseAnimator(AnimationContext animationContext, final Animation animation) {
        this.iMarker = animationContext;
        this.animation = animation;
        setDuration(animation.getDuration());
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                updateMarker(animator);
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (animation.getAnimationListener() != null) {
                    animation.getAnimationListener().onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animation.getAnimationListener() != null) {
                    animation.getAnimationListener().onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (animation.getAnimationListener() != null) {
                    animation.getAnimationListener().onAnimationCancel(animator);
                }
            }
        });
    }

    public abstract void updateMarker(ValueAnimator animator);
}
