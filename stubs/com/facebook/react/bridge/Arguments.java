package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for React Native's converter between Java values and JS values (maps, arrays, numbers as
 * doubles); the real one builds native maps in libreactnativejni.
 */
public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        WritableMap result = createMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                put(result, entry.getKey(), fromJava(entry.getValue()));
            }
        }
        return result;
    }

    public static WritableArray makeNativeArray(Object array) {
        WritableArray result = createArray();
        if (array instanceof Collection) {
            array = ((Collection<?>) array).toArray();
        }
        for (int i = 0; array != null && i < Array.getLength(array); i++) {
            push(result, fromJava(Array.get(array, i)));
        }
        return result;
    }

    /** A Java value as JS holds it: maps, lists and arrays become JS objects and arrays, numbers doubles. */
    @SuppressWarnings("unchecked")
    public static Object fromJava(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        } else if (value instanceof Collection || (value != null && value.getClass().isArray())) {
            return makeNativeArray(value);
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    private static void put(WritableMap map, String key, Object value) {
        switch (ReadableType.of(value)) {
            case Null: map.putNull(key); break;
            case Boolean: map.putBoolean(key, (Boolean) value); break;
            case Number: map.putDouble(key, (Double) value); break;
            case Map: map.putMap(key, (ReadableMap) value); break;
            case Array: map.putArray(key, (ReadableArray) value); break;
            default: map.putString(key, value.toString());
        }
    }

    private static void push(WritableArray array, Object value) {
        switch (ReadableType.of(value)) {
            case Null: array.pushNull(); break;
            case Boolean: array.pushBoolean((Boolean) value); break;
            case Number: array.pushDouble((Double) value); break;
            case Map: array.pushMap((ReadableMap) value); break;
            case Array: array.pushArray((ReadableArray) value); break;
            default: array.pushString(value.toString());
        }
    }
}
