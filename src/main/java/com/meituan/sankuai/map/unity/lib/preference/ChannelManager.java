package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TabsRequestCacheModel;

/**
 * 地图频道配置的本地缓存（Horn 配置、AB 分流、总开关、tab 缓存），存于 SharedPreferences
 */
public final class ChannelManager {
    private static final String PREFERENCE_NAME = "map_channel_config";
    private static ChannelManager instance;
    private final SharedPreferences preferences;

    private ChannelManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager(context);
        }
        return instance;
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getTaxiAbStrategy() {
        return preferences.getInt("taxi_ab_strategy", 0);
    }

    public void setTaxiAbStrategy(int strategy) {
        putInt("taxi_ab_strategy", strategy);
    }

    public int getSearchAbStrategy() {
        return preferences.getInt("search_ab_strategy", 0);
    }

    public void setSearchAbStrategy(int strategy) {
        putInt("search_ab_strategy", strategy);
    }

    public void setHornMapTypeConfig(String json) {
        putString("horn_map_type_config", json);
    }

    public String getHornMapTypeConfigJson() {
        return preferences.getString("horn_map_type_config", "");
    }

    public void setHornCacheConfigJson(String json) {
        putString("horn_cache_config", json);
    }

    public String getHornCacheConfigJson() {
        return preferences.getString("horn_cache_config", "");
    }

    public void clearTabsCache(TabsRequestCacheModel model) {
        preferences.edit().remove("tabs_cache").apply();
    }

    public void saveTabsCache(TabsRequestCacheModel model) {
        putString("tabs_cache", new Gson().toJson(model));
    }

    public String getTotalSwitch() {
        return preferences.getString("total_switch", "");
    }

    public void setTotalSwitch(String json) {
        putString("total_switch", json);
    }

    public int getMapType() {
        return preferences.getInt("map_type", -1);
    }

    public void setMapType(int mapType) {
        putInt("map_type", mapType);
    }

    public String getBikeType() {
        return preferences.getString("bike_text", "");
    }

    public void setBikeType(String text) {
        putString("bike_text", text);
    }

    public String getTaxiType() {
        return preferences.getString("taxi_text", "");
    }

    public void setTaxiType(String text) {
        putString("taxi_text", text);
    }

    public int getMapSearch() {
        return preferences.getInt("map_search_show_route", 1);
    }

    public void setMapSearch(int showRoute) {
        putInt("map_search_show_route", showRoute);
    }

    public int getMrnPreloadConfig() {
        return preferences.getInt("mrn_preload", 0);
    }

    public void setMrnPreloadConfig(int preload) {
        putInt("mrn_preload", preload);
    }

    public String getLottieUrl() {
        return preferences.getString("lottie_url", "");
    }

    public double getOnceLocateMaxTime() {
        return Double.longBitsToDouble(preferences.getLong("once_locate_max_time", Double.doubleToLongBits(3.0)));
    }

    public void setOnceLocateMaxTime(double time) {
        preferences.edit().putLong("once_locate_max_time", Double.doubleToLongBits(time)).apply();
    }
}
