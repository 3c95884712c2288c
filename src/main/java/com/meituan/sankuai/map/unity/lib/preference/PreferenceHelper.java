package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 地图页的本地状态：地图中心与缩放、是否境外、定位权限申请次数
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
}
