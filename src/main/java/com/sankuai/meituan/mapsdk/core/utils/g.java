package com.sankuai.meituan.mapsdk.core.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public final class g {

    /** dp 转 px */
    public static float b(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
