package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

/**
 * The pay SDK's shared JSON reader.
 */
public class JsonUtils {

    public static class Holder {
        private static final Gson GSON = new Gson();

        public static Gson get() {
            return GSON;
        }
    }
}
