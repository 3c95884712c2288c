package com.meituan.android.paycommon.lib.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * The unfold animation's listener: the unfolded content shows from the start, the area keeps it at its own
 * height (the end height) at the end, and the caller's listener hears both.
 */
public final class AClosure extends AnimatorListenerAdapter {

    private final FoldableLayout target;
    private final ViewGroup.LayoutParams params;
    private final int startHeight;
    private final AnimatorListenerAdapter listener;

    public AClosure(FoldableLayout target, ViewGroup.LayoutParams params, int startHeight, AnimatorListenerAdapter listener, int endHeight) {
        this.target = target;
        this.params = params;
        this.startHeight = startHeight;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        params.height = startHeight;
        target.setLayoutParams(params);
        target.foldedContent.setVisibility(ViewGroup.GONE);
        target.unfoldedContent.setVisibility(ViewGroup.VISIBLE);
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.unfold();
        target.foldAnimator = null;
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
