package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.sankuai.youxuan.hook.a;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Where the device is: cells, Wi-Fi, addresses, locale. */
public class EnvInfoWorker extends BaseWorker {

    public EnvInfoWorker(IDFPManager manager) {
        super(manager);
    }

    private boolean located() {
        return Permissions.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, mContext)
                || Permissions.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, mContext);
    }

    @SuppressLint("MissingPermission")
    private List<CellInfo> cells() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
        return cells == null ? Collections.<CellInfo>emptyList() : cells;
    }

    public String nearbyBaseStation() {
        if (!located()) {
            return "nopermission";
        }
        List<String> ids = new ArrayList<>();
        for (CellInfo cell : cells()) {
            if (!cell.isRegistered()) {
                ids.add(String.valueOf(cell.getCellIdentity()));
            }
        }
        return StringUtils.change(ids.toString());
    }

    public String baseStation() {
        if (!located()) {
            return "nopermission";
        }
        for (CellInfo cell : cells()) {
            if (cell.isRegistered()) {
                return StringUtils.change(String.valueOf(cell.getCellIdentity()));
            }
        }
        return "ret_null";
    }

    public String timeZone() {
        return TimeZone.getDefault().getID();
    }

    @SuppressLint("MissingPermission")
    public String coordinates() {
        if (!located()) {
            return "nopermission";
        }
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLatitude() + "," + location.getLongitude();
                }
            }
        } catch (Throwable e) {
            report(e);
        }
        return "ret_null";
    }

    private WifiManager wifiManager() {
        return (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public String currentWifi() {
        try {
            WifiInfo info = a.a(wifiManager());
            return info == null ? "ret_null" : StringUtils.change(info.getSSID() + "," + info.getBSSID());
        } catch (Throwable e) {
            report(e);
            return "exception";
        }
    }

    public String wifiMacAddress() {
        try {
            WifiInfo info = a.a(wifiManager());
            return info == null ? "ret_null" : StringUtils.change(info.getMacAddress());
        } catch (Throwable e) {
            report(e);
            return "exception";
        }
    }

    @SuppressLint("MissingPermission")
    public String getWifiList() {
        if (!located()) {
            return "nopermission";
        }
        List<String> names = new ArrayList<>();
        try {
            for (ScanResult result : wifiManager().getScanResults()) {
                names.add(result.SSID + "," + result.BSSID);
            }
        } catch (Throwable e) {
            report(e);
        }
        return StringUtils.change(names.toString());
    }

    /** The hardware address of wlan0 as the kernel reports it (a random one on newer Android). */
    public String randomMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            return mac == null ? "ret_null" : hex(mac);
        } catch (Throwable e) {
            report(e);
            return "exception";
        }
    }

    static String hex(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The first IPv4 address that is not loopback. */
    public String cellularIP() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return "ret_null";
    }

    /** "1" when a tunnel interface (VPN) is up. */
    public static String isVPN() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp"))) {
                    return "1";
                }
            }
        } catch (Throwable ignored) {
        }
        return "0";
    }

    public String language() {
        return Locale.getDefault().getLanguage();
    }

    public String region() {
        return Locale.getDefault().getCountry();
    }
}
