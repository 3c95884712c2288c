package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.view.View;

/** Hides the coin label. */
public final class XTBCountViewClosure2 implements Runnable {
    public final XTBCountView view;

    public XTBCountViewClosure2(XTBCountView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
