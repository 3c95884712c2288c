package com.meituan.android.paybase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * The pay SDK's disk storage: one private preferences file per name.
 */
public class StorageUtils {

    /** The pay SDK's CIPS store of the name. */
    public static com.meituan.android.cipstorage.SdkDataStore getStore(Context context, String name) {
        return new com.meituan.android.cipstorage.SdkDataStore(context, name);
    }

    public static Storage getStorage(String name) {
        Context context = PayBaseConfig.getProvider().getApplicationContext();
        return new Storage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** A named store of strings. */
    public static class Storage {
        private final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void putString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
