package com.meituan.android.cipstorage;

import android.content.Context;

/**
 * A CIPS store of the pay SDK's device data (root flag, installed pay apps), each key under its data set.
 */
public class SdkDataStore {

    private final CIPStorageCenter center;

    public SdkDataStore(Context context, String name) {
        center = CIPStorageCenter.instance(context, name);
    }

    public int getInt(String key, int defaultValue, String dataSet) {
        return center.getInteger(dataSet + "." + key, defaultValue);
    }

    public void putInt(String key, int value, String dataSet) {
        center.setInteger(dataSet + "." + key, value);
    }

    public String getString(String key, String defaultValue, String dataSet) {
        return center.getString(dataSet + "." + key, defaultValue);
    }

    public void putString(String key, String value, String dataSet) {
        center.setString(dataSet + "." + key, value);
    }
}
