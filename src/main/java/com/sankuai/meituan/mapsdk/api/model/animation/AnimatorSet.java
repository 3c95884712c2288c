/*
 * Plays several marker animations at once by wrapping an android.animation.AnimatorSet. The
 * constructor builds one child Animator for each entry of the AnimationSet through
 * AnimationFactory, and gives the group the set's duration. It also relays the group's start, end
 * and cancel events to the Animation's listener. start and cancel drive the inner set directly.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSet extends BaseAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public android.animation.AnimatorSet animatorSet;

    public AnimatorSet(AnimationContext animationContext, Animation animation) {
        super(animationContext, animation);
        List<Animator> animatorList = new ArrayList<>();
        for (Animation animation1 : ((AnimationSet) animation).getAnimationList()) {
            // A nested SET recurses through the factory and becomes a nested AnimatorSet. All
            // children share the same overlay context.
            Animator animator = AnimationFactory.getAnimation(animationContext, animation1);
            animatorList.add(animator);
        }
        animatorSet = new android.animation.AnimatorSet();
        // The Android AnimatorSet applies this duration to every child, replacing each child's own
        // duration.
        animatorSet.setDuration(animation.getDuration());
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
                // The listener is looked up again on each event, so a listener set after
                // construction is still called; a null listener just skips the event.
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

    @Override
    public void start() {
        animatorSet.start();
    }

    @Override
    public void cancel() {
        animatorSet.cancel();
    }

    /**
     * Left empty because the child animators update the marker and the group has no value of its
     * own to apply.
     */
    @Override
    public void updateMarker(ValueAnimator animator) {

    }
}
