/*
 * Runs a 200 ms alpha fade on the pendant's add-cash button, from 1.0 to 0.0, and hides the button
 * when the fade ends. The button is reached through GodOfWealthView.getAddCashButton.
 */
package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.turbogamevideo.widget.animation.AnimationUtils;

public final class GodOfWealthViewClosure4 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GodOfWealthView view;

    public GodOfWealthViewClosure4(GodOfWealthView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AnimationUtils.animateAlpha(GodOfWealthView.getAddCashButton(this.view), 200L, new AnimationUtils.AnimationEndListener() {

            @Override
            public final void onAnimationEnd() {
                GodOfWealthView.getAddCashButton(view).setVisibility(View.INVISIBLE);
                // Restoring alpha after the button is hidden keeps the fade from leaving it
                // transparent when it is shown again.
                GodOfWealthView.getAddCashButton(view).setAlpha(1.0F);
            }
        }, 1.0F, 0.0F);
    }
}
