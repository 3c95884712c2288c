package com.meituan.passport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Moves the values that the passport kept in its old preferences into the store that replaced them.
 */
public class StorageUtils {

    public static void prepareStorage(Context context, String storageName, String oldName) {
        SharedPreferences old = context.getSharedPreferences(oldName, Context.MODE_PRIVATE);
        if (old.getAll().isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(storageName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                editor.putString(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) entry.getValue());
            } else if (entry.getValue() instanceof Set) {
                @SuppressWarnings("unchecked")
                Set<String> values = (Set<String>) entry.getValue();
                editor.putStringSet(entry.getKey(), values);
            }
        }
        editor.commit();
        old.edit().clear().commit();
    }
}
