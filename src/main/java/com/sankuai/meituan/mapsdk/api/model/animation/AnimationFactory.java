/*
 * Turns an Animation into the Animator that plays it on an overlay, choosing the class by the
 * animation's type. Most types need the overlay to be an AnimationContext, while EMERGE needs an
 * EmergeAnimatable and an EmergeAnimation. AnimatorSet calls back into this method for each child,
 * so sets can nest.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayAnimatable;
import com.sankuai.meituan.mapsdk.maps.interfaces.EmergeAnimatable;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;

public class AnimationFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Animator getAnimation(OverlayAnimatable overlayAnimatable, Animation animation) {
        Object[] objArr = {overlayAnimatable, animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fc389f0f7238fa8ab9527e3f089c7f8f", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fc389f0f7238fa8ab9527e3f089c7f8f");
        }
        // The animation must be non-null, because getType is called on it directly.
        switch (animation.getType()) {
            // These casts are not checked beforehand: an overlay that lacks the interface a case
            // needs throws ClassCastException in that case.
            case ALPHA:
                return new AlphaAnimator((AnimationContext) overlayAnimatable, animation);
            case SCALE:
                return new ScaleAnimator((AnimationContext) overlayAnimatable, animation);
            case TRANSLATE:
                return new TranslateAnimator((AnimationContext) overlayAnimatable, animation);
            case ROTATE:
                return new RotateAnimator((AnimationContext) overlayAnimatable, animation);
            case SET:
                return new AnimatorSet((AnimationContext) overlayAnimatable, animation);
            case EMERGE:
                return new EmergeAnimator((EmergeAnimatable) overlayAnimatable, (EmergeAnimation) animation);
            // Any other type returns null, and callers receive that null unchanged.
            default:
                return null;
        }
    }
}
