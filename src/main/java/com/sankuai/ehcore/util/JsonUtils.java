package com.sankuai.ehcore.util;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads EH's Horn rules: each reader takes any element (null included) and gives the default when
 * the element is not of the kind asked for.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static JsonElement getChild(JsonElement element, String key) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return element.getAsJsonObject().get(key);
    }

    public static Map<String, JsonElement> getMap(JsonElement element) {
        Map<String, JsonElement> map = new HashMap<>();
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static JsonArray asArray(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static boolean getBoolean(JsonElement element, boolean defaultValue) {
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt() != 0;
        }
        String value = element.getAsString();
        return "true".equalsIgnoreCase(value) || ("false".equalsIgnoreCase(value) ? false : defaultValue);
    }

    public static int getInt(JsonElement element, int defaultValue) {
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            String value = element.getAsString();
            // colours come as "#RRGGBB" or "#AARRGGBB"
            return value.startsWith("#") ? Color.parseColor(value) : element.getAsInt();
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public static String getString(JsonElement element, String defaultValue) {
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        return element.getAsString();
    }

    /**
     * Whether the array holds the value; with {@code prefix}, an entry also matches every value that
     * starts with it (a rule's URL covers the pages under it).
     */
    public static boolean containsString(JsonArray array, String value, boolean prefix) {
        if (array == null || value == null) {
            return false;
        }
        for (JsonElement element : array) {
            String entry = getString(element, null);
            if (entry != null && (value.equals(entry) || (prefix && !entry.isEmpty() && value.startsWith(entry)))) {
                return true;
            }
        }
        return false;
    }
}
