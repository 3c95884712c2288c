// Stand-in for Meituan's UUID SDK (device id from its server): a random UUID made once on this
// device and kept in the app's preferences.
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GetUUID {

    private static final GetUUID INSTANCE = new GetUUID();

    public static GetUUID getInstance() {
        return INSTANCE;
    }

    public synchronized String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
