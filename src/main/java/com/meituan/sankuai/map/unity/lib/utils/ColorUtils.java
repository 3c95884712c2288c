package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.Color;

/**
 * 颜色叠加：半透明的前景色盖在背景色上得到的颜色
 */
public final class ColorUtils {
    private static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    public static ColorUtils getInstance() {
        return INSTANCE;
    }

    public int blendColor(int foreground, int background) {
        float alpha = Color.alpha(foreground) / 255f;
        int red = (int) (Color.red(foreground) * alpha + Color.red(background) * (1 - alpha));
        int green = (int) (Color.green(foreground) * alpha + Color.green(background) * (1 - alpha));
        int blue = (int) (Color.blue(foreground) * alpha + Color.blue(background) * (1 - alpha));
        return Color.argb(Math.max(Color.alpha(background), Color.alpha(foreground)), red, green, blue);
    }
}
