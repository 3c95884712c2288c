package com.sankuai.meituan.turbogamevideo.widget.animation;

import android.view.View;

/** The pendants' slide-in of a reward label. */
public class PendantAnimator {
    public static void translate(View view, long duration, AnimationUtils.AnimationEndListener listener, boolean horizontal, float... values) {
        AnimationUtils.animateTranslation(view, duration, listener, horizontal, values);
    }
}
