/*
 * Wraps a CashCountView in a Runnable whose run hides it with GONE, so the hide can be scheduled
 * instead of done at once.
 */
package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class CashCountViewClosure2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CashCountView view;

    public CashCountViewClosure2(CashCountView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
