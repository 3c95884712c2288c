package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CacheConfig;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;

/**
 * 地图频道的 Horn 配置：缓存开关，频道 tab 的上报
 */
public final class MapConfigUtils {
    private MapConfigUtils() {
    }

    public static CacheConfig getConfig(Context context) {
        CacheConfig config = ConfigManager.INSTANCE.getHornCacheConfig();
        return config != null ? config : new CacheConfig();
    }

    public static void reportTabs(Context context, TravelTabs tabs, String requestUrl) {
        Statistics2.INSTANCE.log("tabs " + requestUrl + " : " + new Gson().toJson(tabs));
    }
}
