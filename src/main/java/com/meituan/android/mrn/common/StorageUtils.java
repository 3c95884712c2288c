package com.meituan.android.mrn.common;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/** MRN's own key-value switches, in the CIPS store "mrn_default". */
public final class StorageUtils {
    public static final String STORE = "mrn_default";

    private StorageUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return CIPStorageCenter.instance(context, STORE).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return CIPStorageCenter.instance(context, STORE).getString(key, defaultValue);
    }
}
