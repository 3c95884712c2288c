package com.meituan.android.base.common.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device's uuid: made once and kept in the app's preferences. */
public class a {
    private final SharedPreferences preferences;

    public a(Context context) {
        preferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
    }

    public synchronized String a() {
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
