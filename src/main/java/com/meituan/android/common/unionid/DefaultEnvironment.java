/*
 * Gathers device identifiers and build properties into a string map. Each identifier getter
 * swallows exceptions and returns an empty string when the value is unavailable. So the map always
 * holds the android_id, imei, wlan_mac, bluetooth_mac, pseudo_uniqueid and type keys, while
 * serial_number, brand and model are added only when non-empty.
 */
package com.meituan.android.common.unionid;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.sankuai.youxuan.hook.a;

import java.util.HashMap;
import java.util.Map;

public class DefaultEnvironment implements IEnvironment {

    private final String TAG_LOG = DefaultEnvironment.class.getSimpleName();

    private Context mContext;

    /**
     * The context is stored as given; if it is null, the Wi-Fi and IMEI getters fail inside their
     * try blocks and return empty strings.
     */
    public DefaultEnvironment(Context context) {
        this.mContext = context;
    }

    @Override
    @Deprecated
    public Map<String, String> getDefaultEnvironment() {
        Map<String, String> info = new HashMap<>();

        info.put("android_id", getAndroidId());
        if (!TextUtils.isEmpty(Build.SERIAL)) {
            info.put("serial_number", Build.SERIAL);
        }

        if (!TextUtils.isEmpty(Build.BRAND)) {
            info.put("brand", Build.BRAND);
        }

        if (!TextUtils.isEmpty(Build.MODEL)) {
            info.put("model", Build.MODEL);
        }
        info.put("imei", getIMEI());

        info.put("wlan_mac", getWlanMac());
        info.put("bluetooth_mac", getBlueToothMac());

        info.put("pseudo_uniqueid", getPseudoUniqueId());

        info.put("type", "Android");

        return info;
    }

    private String getAndroidId() {
        String androidId = "";
        try {
            // A null id or any exception leaves the empty string.
            String id = AppUtil.getAndroidId(mContext);
            if (id != null) {
                androidId = id;
            }
        } catch (Exception e) {

        }
        return androidId;

    }

    private String getWlanMac() {
        String wlan = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // a.a(wifiManager) is called twice, once for the null check and once for the read. A
            // null result or a null address leaves the value empty.
            if (wifiManager != null && a.a(wifiManager) != null) {
                String wlanMac = a.a(wifiManager).getMacAddress();
                if (wlanMac != null) {
                    wlan = wlanMac;
                }
            }
        } catch (Exception e) {
        }

        return wlan;
    }

    private String getBlueToothMac() {
        String bt = "";
        try {
            // No adapter or a null address leaves the result empty.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            String str;
            if (defaultAdapter != null){
                str = defaultAdapter.getAddress();
                if (str != null){
                    bt = str;
                }
            }

        } catch (Exception exception) {

        }
        return bt;

    }

    private String getIMEI() {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiStr = null;
            if (telephonyManager != null){
                // The value is read only when READ_PHONE_STATE is granted (0 equals
                // PackageManager.PERMISSION_GRANTED). Otherwise imeiStr stays null and the result
                // is empty.
                if (androidx.core.content.ContextCompat.checkSelfPermission(mContext, "android.permission.READ_PHONE_STATE") == 0){
                    imeiStr = a.d(telephonyManager);
                }
                if (imeiStr != null){
                    imei = imeiStr;
                }
            }
        } catch (Exception e) {
        }
        return imei;
    }

    private String getPseudoUniqueId() {
        String str = "";
        try {
             // Builds a 15-character string: "35" followed by 13 digits, each the length of one
             // Build field modulo 10. Example: a BRAND of "abcdef" (6 chars) adds 6, and a
             // 10-character MODEL adds 0. A null field throws, which is caught below and leaves an
             // empty string.
             str = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        } catch (Exception e) {
        }
        return str;
    }

}
