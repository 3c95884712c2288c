package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;

/**
 * 调试面板改写的地图频道总开关：与 ConfigManager 读取的是同一份（BaseActivity.isShow*、isCrossRoute）
 */
public class MapConfigManager {
    private static MapConfigManager instance;

    public static synchronized MapConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapConfigManager();
        }
        return instance;
    }

    public OnOffConfig getConfig() {
        if (ConfigManager.onOffModel == null) {
            ConfigManager.onOffModel = new OnOffConfig();
        }
        return ConfigManager.onOffModel;
    }
}
