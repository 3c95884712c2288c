package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.view.View;

/** Hides the balance label. */
public final class RightOfInterestsViewClosure implements Runnable {
    public final RightOfInterestsView view;

    public RightOfInterestsViewClosure(RightOfInterestsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
