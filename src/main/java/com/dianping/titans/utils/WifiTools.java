package com.dianping.titans.utils;

import com.sankuai.meituan.android.knb.util.WifiManagerProvider;

/**
 * Wi-Fi facts the bridges answer.
 */
public class WifiTools {

    private final WifiManagerProvider wifiManager;

    public WifiTools(WifiManagerProvider wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** Whether Wi-Fi is switched on. */
    public boolean getWifiState() {
        return wifiManager.isWifiEnabled();
    }
}
