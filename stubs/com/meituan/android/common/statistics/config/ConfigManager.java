// Stand-in for Meituan's Lx analytics SDK config (statistics.config.ConfigManager): the defaults, no config server.
package com.meituan.android.common.statistics.config;

import android.content.Context;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Whether other processes than the main one report too: not by default. */
    public boolean supportMultiProcess() {
        return false;
    }
}
