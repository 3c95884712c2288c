package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
