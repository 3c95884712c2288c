package com.meituan.sankuai.map.unity.lib.utils;

import java.util.Locale;

/**
 * 距离文案：不足 1 公里以米计，否则以公里计（一位小数）
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String formatDistance(int meters) {
        return meters < 1000 ? meters + "m" : formatDistanceKm(meters);
    }

    public static String formatDistanceKm(int meters) {
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000f);
    }

    public static String format(double meters) {
        return formatDistance((int) Math.round(meters));
    }
}
