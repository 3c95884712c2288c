package com.meituan.android.common.dfingerprint.utils;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.util.Map;

public class CommonUtils {
    public static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /** Both objects' members in one object; the second's win. */
    public static JsonObject jion(JsonObject first, JsonObject second) {
        JsonObject joined = first.deepCopy();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : second.entrySet()) {
            joined.add(entry.getKey(), entry.getValue());
        }
        return joined;
    }
}
