package com.dianping.titans.utils;

import com.google.gson.Gson;

/**
 * The container's shared Gson.
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
