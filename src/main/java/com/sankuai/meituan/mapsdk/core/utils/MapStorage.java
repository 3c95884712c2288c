package com.sankuai.meituan.mapsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地图SDK的本地键值存储（SharedPreferences）
 */
public class MapStorage {
    private static volatile MapStorage instance;
    private final SharedPreferences preferences;

    private MapStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mtmap_sdk_storage", Context.MODE_PRIVATE);
    }

    public static MapStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (MapStorage.class) {
                if (instance == null) {
                    instance = new MapStorage(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
