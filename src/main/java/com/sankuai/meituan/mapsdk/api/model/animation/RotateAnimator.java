/*
 * Rotates a marker between two angles around the pivot given by its RotateAnimation. Both angles
 * are negated before they go to setObjectValues, so an animation from 30 to 90 degrees runs the
 * marker's angle from -30 to -90.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;

public class RotateAnimator extends BaseAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RotateAnimator(AnimationContext animationContext, Animation animation) {
        super(animationContext, animation);
        float fromDegree = 0f - ((RotateAnimation) animation).getFromdegree();
        float toDegree = 0f - ((RotateAnimation) animation).getTodegree();
        setObjectValues(fromDegree, toDegree);
    }

    @Override
    public void updateMarker(ValueAnimator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95758f0be0e0f6c5902bd60b31f24efd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95758f0be0e0f6c5902bd60b31f24efd");
            return;
        }
        // The pivot is set again on every update, before the angle, so each frame turns around the
        // animation's pivot even if something else changed it in between.
        iMarker.setRotatePivot(((RotateAnimation) animation).getPivotx(), ((RotateAnimation) animation).getPivoty());
        iMarker.setRotateAngle((float) animator.getAnimatedValue());
    }
}
