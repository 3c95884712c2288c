package com.sankuai.meituan.turbogamevideo.widget.pendant;

import android.view.View;

/** Hides the red packet's reward image. */
public final class RedPackageViewClosure3 implements Runnable {
    public final RedPackageView view;

    public RedPackageViewClosure3(RedPackageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.rewardImage.setVisibility(View.GONE);
    }
}
