package com.meituan.mmp.dev.json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** Converts between JSON objects and the DevTools protocol's classes (by their fields, with gson). */
public class ObjectMapper {
    private final Gson gson = new Gson();

    public <T> T convertValue(Object from, Class<T> to) {
        try {
            if (to == JSONObject.class) {
                return to.cast(from instanceof JSONObject ? from : new JSONObject(gson.toJson(from)));
            }
            return gson.fromJson(from.toString(), to);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
