package com.sankuai.common.utils;

import com.google.gson.JsonElement;
import com.sankuai.meituan.model.GsonProvider;

/**
 * Object to JSON and back with the app's shared Gson.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonProvider.getInstance().get().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonProvider.getInstance().get().fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return GsonProvider.getInstance().get().fromJson(json, type);
    }
}
