package com.sankuai.youxuan.hook;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The app's privacy hook (obfuscated name): the one place device identifiers are read from the
 * system; null where the system refuses (no permission).
 */
public class a {

    public static WifiInfo a(WifiManager wifiManager) {
        try {
            return wifiManager.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The subscriber id (IMSI). */
    public static String c(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The device id (IMEI). */
    public static String d(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The SIM's serial number. */
    public static String e(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }
}
