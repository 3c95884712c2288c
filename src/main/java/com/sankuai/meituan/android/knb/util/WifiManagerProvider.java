package com.sankuai.meituan.android.knb.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dianping.titans.js.jshandler.wifi.IWifiManager;

import java.util.List;

/**
 * The device's Wi-Fi, as the bridges of a page (with its scene token) may see it.
 */
public class WifiManagerProvider implements IWifiManager {

    private final WifiManager wifiManager;

    public WifiManagerProvider(Context context, String sceneToken) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public List<WifiConfiguration> getConfiguredNetworks() {
        return wifiManager.getConfiguredNetworks();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public boolean startScan() {
        return wifiManager.startScan();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }
}
