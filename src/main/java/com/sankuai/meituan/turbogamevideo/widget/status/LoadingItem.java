/*
 * LinearLayout that starts a white-tinted, linearly timed rotate/alpha animation on its anim_icon
 * child each time it is attached to a window.
 */
package com.sankuai.meituan.turbogamevideo.widget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class LoadingItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadingItem(Context context) {
        this(context, null);
    }

    public LoadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh Animation is loaded on every attach, so a re-attach restarts the animation from
        // its beginning.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate_alpha);
        operatingAnim.setInterpolator(new LinearInterpolator());
        // Requires a child with id anim_icon; without it this cast yields null and the next call
        // throws.
        ImageView iconImageView = (ImageView) findViewById(R.id.anim_icon);
        // -1 is 0xFFFFFFFF, opaque white.
        iconImageView.setColorFilter(-1);
        iconImageView.startAnimation(operatingAnim);
    }
}
