package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain shapes drawn in code for the map channel's cards.
 */
public class DrawableUtils {

    /**
     * A filled rectangle with rounded corners; {@code allCorners} false rounds only the top two,
     * {@code strokeColor} 0 draws no border.
     */
    public static GradientDrawable createRoundDrawable(int radius, int color, boolean allCorners, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (allCorners) {
            drawable.setCornerRadius(radius);
        } else {
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        }
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
        }
        return drawable;
    }
}
