package com.meituan.sankuai.map.unity.lib.utils;

/**
 * Location helpers of the map channel.
 */
public class LocationUtils {

    /** Whether the point lies outside mainland China's bounding box. */
    public static boolean isOverseas(double latitude, double longitude) {
        return latitude < 3.86 || latitude > 53.55 || longitude < 73.66 || longitude > 135.05;
    }
}
