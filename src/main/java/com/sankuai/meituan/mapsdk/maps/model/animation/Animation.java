package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.animation.Animator;

/**
 * 覆盖物动画的基类：类型、时长与监听
 */
public abstract class Animation {

    public enum AnimationType {
        ALPHA, SCALE, TRANSLATE, ROTATE, SET, EMERGE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel(Animator animator);
    }

    public long duration = 500;
    public AnimationListener animationListener;

    public abstract AnimationType getType();

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
