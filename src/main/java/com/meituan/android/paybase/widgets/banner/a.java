package com.meituan.android.paybase.widgets.banner;

import android.view.MotionEvent;
import android.view.View;

/**
 * The banner's touch listener: auto-play stops while the user touches the pages and starts again after.
 */
public final class a {

    public static View.OnTouchListener a(BannerView<?> bannerView) {
        return (v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                bannerView.stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                bannerView.startAutoPlay();
            }
            return false;
        };
    }
}
