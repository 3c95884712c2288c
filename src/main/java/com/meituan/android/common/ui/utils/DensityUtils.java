package com.meituan.android.common.ui.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** Converts density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
