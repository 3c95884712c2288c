package com.meituan.sankuai.map.unity.lib.utils;

import java.text.DecimalFormat;

/**
 * Distances in metres shown as "850m" or "1.2km".
 */
public class DistanceFormatter {

    public static String formatDistance(double meters) {
        if (meters >= 1000) {
            return formatDistanceKm(meters);
        }
        return new DecimalFormat("#").format(meters) + "m";
    }

    public static String formatDistanceKm(double meters) {
        return new DecimalFormat("#.#").format(meters / 1000.0) + "km";
    }
}
