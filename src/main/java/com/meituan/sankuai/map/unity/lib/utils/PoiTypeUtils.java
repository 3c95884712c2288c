package com.meituan.sankuai.map.unity.lib.utils;

/**
 * POI type of a search or favourite item: its type id is the type (2 hotel, 1 travel, else general).
 */
public class PoiTypeUtils {

    public static int getType(String typeId) {
        return parseInt(typeId);
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
