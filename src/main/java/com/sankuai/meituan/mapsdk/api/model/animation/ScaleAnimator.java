/*
 * Scales a marker from the ScaleAnimation's starting X factor to its ending X factor. Only the X
 * values are read. updateMarker passes that single animated value to iMarker.setScale, and the
 * boxed Float cast matches the float values given to setObjectValues.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;

public class ScaleAnimator extends BaseAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ScaleAnimator(AnimationContext animationContext, Animation animation) {
        super(animationContext, animation);
        float fromX = ((ScaleAnimation) animation).getFromX();
        float toX = ((ScaleAnimation) animation).getToX();
        setObjectValues(fromX, toX);
    }

    @Override
    public void updateMarker(ValueAnimator animator) {
        iMarker.setScale((Float) animator.getAnimatedValue());
    }
}
