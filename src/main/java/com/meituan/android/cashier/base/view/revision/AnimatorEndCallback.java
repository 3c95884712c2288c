package com.meituan.android.cashier.base.view.revision;

import android.animation.Animator;

/**
 * Told when a number's change animation has ended.
 */
public interface AnimatorEndCallback {

    void onEnd(Animator animator);
}
