/*
 * Makes the retain fragment's view visible at the moment its animation starts, so the view appears
 * together with its animation.
 */
package com.meituan.android.pay.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class MTHalfPageRetainFragmentClosure3 extends AnimatorListenerAdapter {
    public final MTHalfPageRetainFragment retainFragment;

    public MTHalfPageRetainFragmentClosure3(MTHalfPageRetainFragment retainFragment) {
        this.retainFragment = retainFragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // When the retain view is null, nothing happens.
        if (MTHalfPageRetainFragment.getRetainView(retainFragment) != null) {
            MTHalfPageRetainFragment.getRetainView(retainFragment).setVisibility(View.VISIBLE);
        }
    }
}
