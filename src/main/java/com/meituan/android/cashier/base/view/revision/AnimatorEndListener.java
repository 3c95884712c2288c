package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;

final class AnimatorEndListener implements Animator.AnimatorListener {

  final AutoChangeNumberView view;
  final AnimatorEndCallback callback;

  AnimatorEndListener(AutoChangeNumberView view, AnimatorEndCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  @Override
  public final void onAnimationStart(Animator animator) {

  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    if (this.callback != null) {
      this.callback.onEnd(animator);
    }
  }

  @Override
  public final void onAnimationCancel(Animator animator) {

  }

  @Override
  public final void onAnimationRepeat(Animator animator) {

  }
}
