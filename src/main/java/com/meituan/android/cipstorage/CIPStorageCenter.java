package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store over SharedPreferences (one preferences file per name).
 */
public final class CIPStorageCenter {

    private final SharedPreferences preferences;

    private CIPStorageCenter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CIPStorageCenter instance(Context context, String name) {
        return instance(context, name, 0);
    }

    /**
     * Opens the store {@code name}. The mode (how the CIPS SDK shares a store between processes)
     * does not change where SharedPreferences keep the values.
     */
    public static CIPStorageCenter instance(Context context, String name, int mode) {
        return new CIPStorageCenter(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean isExist(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean setBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean setInteger(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean setLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean setString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
