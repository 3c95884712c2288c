/*
 * Declares the Wi-Fi operations a manager must supply: listing saved networks, reading the current
 * connection, starting a scan and reading its results.
 */
package com.dianping.titans.js.jshandler.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManager {
    public List<WifiConfiguration> getConfiguredNetworks();
    public WifiInfo getConnectionInfo();
    public boolean startScan();
    public List<ScanResult> getScanResults();
    
}
