package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地图页的本地状态：地图中心与缩放、是否境外、定位权限申请次数、预发环境
 */
public final class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("map_channel_state", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /** 路线搜索历史（每种方式一个列表） */
    public java.util.List<String> getStringList(String key) {
        String json = preferences.getString("list_" + key, null);
        java.util.List<String> list = new java.util.ArrayList<>();
        if (json != null) {
            try {
                org.json.JSONArray array = new org.json.JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (org.json.JSONException e) {
                list.clear();
            }
        }
        return list;
    }

    public void putStringList(String key, java.util.List<String> list) {
        preferences.edit().putString("list_" + key, new org.json.JSONArray(list).toString()).apply();
    }

    public String getMapCenter() {
        return preferences.getString("map_center", "");
    }

    public void setMapCenter(String mapCenter) {
        preferences.edit().putString("map_center", mapCenter).apply();
    }

    public float getZoomLevel() {
        return preferences.getFloat("zoom_level", 0f);
    }

    public void setZoomLevel(float zoomLevel) {
        preferences.edit().putFloat("zoom_level", zoomLevel).apply();
    }

    public boolean getOverseas() {
        return preferences.getBoolean("overseas", false);
    }

    public int getPermissionRequestCount() {
        return preferences.getInt("permission_request_count", 0);
    }

    public void setPermissionRequestCount(int count) {
        preferences.edit().putInt("permission_request_count", count).apply();
    }

    /** 是否使用预发环境（重启应用生效） */
    public boolean isStageEnv() {
        return preferences.getBoolean("stage_env", false);
    }

    public void setStageEnv(boolean stageEnv) {
        preferences.edit().putBoolean("stage_env", stageEnv).apply();
    }
}
