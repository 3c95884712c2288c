package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

/**
 * 运营位的 dp 换算
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dipToPx(context, dp);
    }
}
