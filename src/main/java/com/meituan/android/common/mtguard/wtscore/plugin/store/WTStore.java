package com.meituan.android.common.mtguard.wtscore.plugin.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;

/** Values kept encrypted under a key code in the guard's own preferences. */
public class WTStore {
    private static SharedPreferences pref() {
        return NBridge.getAppContext().getSharedPreferences("mtg_wtstore", Context.MODE_PRIVATE);
    }

    public static boolean save(String key, byte[] data, String keyCode) {
        byte[] encrypted = WTCrypt.crypt(data, keyCode, WTCrypt.MODE.ENC);
        if (encrypted == null) {
            return false;
        }
        return pref().edit().putString(key, Base64.encodeToString(encrypted, Base64.NO_WRAP)).commit();
    }

    public static byte[] load(String key, String keyCode) {
        String stored = pref().getString(key, null);
        return stored == null ? null : WTCrypt.crypt(Base64.decode(stored, Base64.NO_WRAP), keyCode, WTCrypt.MODE.DEC);
    }
}
