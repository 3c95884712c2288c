package com.meituan.android.mrn.component.list.common;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/** Reads a key of a JS object, or the default when it is missing or null. */
public final class MapUtils2 {
    private MapUtils2() {
    }

    private static boolean has(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key);
    }

    public static int getInt(ReadableMap map, String key, int defaultValue) {
        return has(map, key) ? map.getInt(key) : defaultValue;
    }

    public static String getString(ReadableMap map, String key, String defaultValue) {
        return has(map, key) ? map.getString(key) : defaultValue;
    }

    public static ReadableMap getMap(ReadableMap map, String key, ReadableMap defaultValue) {
        return has(map, key) ? map.getMap(key) : defaultValue;
    }

    public static ReadableArray getArray(ReadableMap map, String key, ReadableArray defaultValue) {
        return has(map, key) ? map.getArray(key) : defaultValue;
    }
}
