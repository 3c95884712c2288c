/*
 * Fades a marker from the AlphaAnimation's start alpha to its end alpha. The constructor passes
 * both values to BaseAnimator through setObjectValues. updateMarker then writes the animator's
 * current value to the marker's alpha, so the marker follows the interpolated value between the
 * two ends.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public class AlphaAnimator extends BaseAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AlphaAnimator(AnimationContext animationContext, Animation animation) {
        super(animationContext, animation);
        float fromAlpha = ((AlphaAnimation) animation).getFromAlpha();
        float toAlpha = ((AlphaAnimation) animation).getToAlpha();
        setObjectValues(fromAlpha, toAlpha);
    }

    @Override
    public void updateMarker(ValueAnimator animator) {
        iMarker.setAlpha((float) animator.getAnimatedValue());
    }
}
