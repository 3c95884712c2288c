package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TabsRequestCacheModel;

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

    /** 地图初始视野：1 为以当前定位为中心 */
    public int getMapInitMode() {
        return preferences.getInt("map_init_mode", 1);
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

    /** 骑行页上次选的车型 tab（"riding"、"mtebike"、空为美团单车） */
    public String getBikeType() {
        return preferences.getString("tab_type", "");
    }

    public void saveTabType(String tabType) {
        preferences.edit().putString("tab_type", tabType).apply();
    }

    /** 是否使用预发环境（重启应用生效） */
    public boolean isStageEnv() {
        return preferences.getBoolean("stage_env", false);
    }

    public void setStageEnv(boolean stageEnv) {
        preferences.edit().putBoolean("stage_env", stageEnv).apply();
    }

    /** 出行首页上次选的频道 tab */
    public void saveSelectedTab(String tabKey) {
        preferences.edit().putString("selected_tab", tabKey).apply();
    }

    /** 频道 tab 的图标 url（tab key 到 url 的 JSON） */
    public void saveTabIconUrls(String json) {
        preferences.edit().putString("tab_icon_urls", json).apply();
    }

    /** 频道 tab 请求的缓存（出行首页、路线页各一份） */
    public TabsRequestCacheModel getTravelTabsCache() {
        return tabsCache("travel_tabs_cache");
    }

    public TabsRequestCacheModel getRouteTabsCache() {
        return tabsCache("route_tabs_cache");
    }

    private TabsRequestCacheModel tabsCache(String key) {
        String json = preferences.getString(key, null);
        return json == null ? null : new com.google.gson.Gson().fromJson(json, TabsRequestCacheModel.class);
    }

    /** 家、公司是否设置过（设置过一次后记下） */
    public boolean isHomeSet() {
        return preferences.getBoolean("home_set", false);
    }

    public void setHomeSet(boolean set) {
        preferences.edit().putBoolean("home_set", set).apply();
    }

    public boolean isCompanySet() {
        return preferences.getBoolean("company_set", false);
    }

    public void setCompanySet(boolean set) {
        preferences.edit().putBoolean("company_set", set).apply();
    }

    /** 是否为家、公司显示路况（默认显示） */
    public boolean isHomeEnabled() {
        return preferences.getBoolean("home_enabled", true);
    }

    public boolean isCompanyEnabled() {
        return preferences.getBoolean("company_enabled", true);
    }
}
