package com.meituan.passport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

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
            }
        }
        editor.commit();
        old.edit().clear().commit();
    }
}
