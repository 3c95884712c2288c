package com.sankuai.meituan.turbogamevideo.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** The video game's view animations: fades, slides, scale pulses and swings. */
public class AnimationUtils {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    static <T extends Animator> T withEnd(T animator, final AnimationEndListener listener) {
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }
            });
        }
        return animator;
    }

    public static void animateAlpha(View view, long duration, AnimationEndListener listener, float... values) {
        withEnd(ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration), listener).start();
    }

    /** Slides the view along x ({@code horizontal}) or y between the values. */
    public static void animateTranslation(View view, long duration, AnimationEndListener listener, boolean horizontal, float... values) {
        withEnd(ObjectAnimator.ofFloat(view, horizontal ? View.TRANSLATION_X : View.TRANSLATION_Y, values)
                .setDuration(duration), listener).start();
    }

    /** A scale through the values on both axes, repeating until cancelled. */
    public static AnimatorSet createScaleAnimation(View view, long duration, AnimationEndListener listener, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, values);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(duration);
        return withEnd(set, listener);
    }

    public static AnimatorSet startScaleAnimation(View view, long duration, AnimationEndListener listener, float... values) {
        AnimatorSet set = createScaleAnimation(view, duration, listener, values);
        set.start();
        return set;
    }

    public static AnimatorSet pulse(View view, long duration, AnimationEndListener listener, float... values) {
        return startScaleAnimation(view, duration, listener, values);
    }

    /** Swings the view through the angles, once or repeating. */
    public static void startRotateAnimation(View view, long duration, AnimationEndListener listener, boolean repeat, float... values) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, values).setDuration(duration);
        if (repeat) {
            rotate.setRepeatCount(ValueAnimator.INFINITE);
        }
        withEnd(rotate, listener).start();
    }
}
