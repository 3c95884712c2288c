package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地图 SDK 的本地存储：搜索历史（JSON 串）
 */
public class UnityMapSDKSharedPreferences {
    public static final String NAME = "unity_map_sdk";
    public static final String KEY_SEARCH_HISTORY = "search_history";

    private static UnityMapSDKSharedPreferences instance;
    private final SharedPreferences preferences;

    private UnityMapSDKSharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UnityMapSDKSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UnityMapSDKSharedPreferences(context);
        }
        return instance;
    }

    public String readSearchHistory() {
        return preferences.getString(KEY_SEARCH_HISTORY, "");
    }

    public void writeSearchHistory(String history) {
        preferences.edit().putString(KEY_SEARCH_HISTORY, history).apply();
    }
}
