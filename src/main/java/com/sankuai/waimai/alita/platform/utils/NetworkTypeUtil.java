/*
 * Looks up the device's active network through the system connectivity service and returns null if
 * the service is missing or the lookup throws. A source-only annotation groups the string labels
 * for network kinds.
 */
package com.sankuai.waimai.alita.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NetworkTypeUtil {
    @Nullable
    public static NetworkInfo getCurrentNetworkInfo(Context context) {
        // Any exception, such as a denied permission, falls through to the final null, so callers
        // only need a null check.
        try {
            Object systemService = context.getSystemService("connectivity");
            if (systemService instanceof ConnectivityManager) {
                ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                return connectivityManager.getActiveNetworkInfo();
            }
            return null;
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * SOURCE retention drops the annotation from compiled classes, but its string constants stay
     * usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
        public static final String NETWORKTYPE_2G = "2G";
        public static final String NETWORKTYPE_3G = "3G";
        public static final String NETWORKTYPE_4G = "4G";
        public static final String NETWORKTYPE_5G = "5G";
        public static final String NETWORKTYPE_INVALID = "invalid";
        public static final String NETWORKTYPE_UNAVAILABLE = "Unavailable";
        public static final String NETWORKTYPE_WIFI = "WiFi";
    }

}
