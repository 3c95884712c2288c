package com.sankuai.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values in the app's default SharedPreferences.
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
