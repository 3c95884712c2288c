package com.sankuai.common.utils;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** Parses a colour such as {@code #1cc5b4}, answering {@code defaultColor} when the text is no colour. */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
