package com.meituan.mmp.lib.api.storage;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.main.MMPEnvHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A mini program's key-value storage: one store per app id, and one per app id and user while a user is signed
 * in (the current one); each store is a SharedPreferences file.
 */
public class StorageUtil {
    public static String getPreferencesName(String storageName) {
        return "mmp_storage_" + storageName;
    }

    public static String getDefaultStorageName(AppConfig appConfig) {
        return appConfig.appId;
    }

    public static String getUserStorageName(AppConfig appConfig) {
        return appConfig.appId + "_" + MMPEnvHelper.getEnvInfo().getUserID();
    }

    public static String getCurrentStorageName(AppConfig appConfig) {
        return TextUtils.isEmpty(MMPEnvHelper.getEnvInfo().getUserID()) ? getDefaultStorageName(appConfig) : getUserStorageName(appConfig);
    }

    /** The value as the store keeps it: JSON null for none. */
    public static Object toStorageValue(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    /** The current store's entries, each [key, value]. */
    public static List<List<Object>> getAllEntries(Context context, AppConfig appConfig) {
        List<List<Object>> entries = new ArrayList<>();
        Map<String, ?> all = MMPEnvHelper.getSharedPreferences(context, getPreferencesName(getCurrentStorageName(appConfig))).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            entries.add(Arrays.asList(entry.getKey(), entry.getValue()));
        }
        return entries;
    }
}
