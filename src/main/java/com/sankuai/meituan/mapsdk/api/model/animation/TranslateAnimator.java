/*
 * Moves a map marker in a straight line between two coordinates by running a property animation
 * over LatLng values. The constructor seeds the animator with the marker's current position and
 * the animation's target and installs a linear evaluator. On each update, updateMarker writes the
 * interpolated coordinate back to the marker.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationContext;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

public class TranslateAnimator extends BaseAnimator {
    //平移动画使用经纬度对象赋值属性动画
    static class LatLngEvaluator implements TypeEvaluator<LatLng>{
        public static ChangeQuickRedirect changeQuickRedirect;

        private LatLngEvaluator() {
        }

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            Object[] objArr = new Object[]{Float.valueOf(fraction), startValue, endValue};
            ChangeQuickRedirect changeQuickRedirect = LatLngEvaluator.changeQuickRedirect;
            // If PatchProxy reports a replacement for this method, its dispatched result is
            // returned and the interpolation below is skipped.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cae2bcd389ecfe25191c23d4dc04a678", 4611686018427387904L)) {
                return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cae2bcd389ecfe25191c23d4dc04a678");
            }
            double startLatitude = startValue.latitude;
            double startLongitude = startValue.longitude;
            // Latitude and longitude are interpolated independently and linearly; e.g. fraction
            // 0.5 from (10, 20) to (20, 40) gives (15, 30).
            return new LatLng(startLatitude + ((double)fraction) * (endValue.latitude - startValue.latitude), startLongitude + ((double)fraction) * (endValue.longitude - startValue.longitude));
        }
    }

    public TranslateAnimator(AnimationContext marker, Animation animation) {
        super(marker, animation);
        // The start value is read once here, so the path begins where the marker was when this
        // animator was built, not when it starts running.
        setObjectValues(marker.getPosition(), ((TranslateAnimation)animation).getTarget());
        setEvaluator(new TranslateAnimator.LatLngEvaluator());
    }

    @Override
    public void updateMarker(ValueAnimator animator) {
        // The cast holds because the constructor installed LatLngEvaluator, so every animated
        // value is a LatLng.
        iMarker.setPosition((LatLng)animator.getAnimatedValue());
    }
}
