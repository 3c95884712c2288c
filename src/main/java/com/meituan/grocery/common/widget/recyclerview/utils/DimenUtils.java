package com.meituan.grocery.common.widget.recyclerview.utils;

import android.content.res.Resources;

/** dp to pixels on the device's display. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
