package com.sankuai.youxuan.hook;

import android.location.LocationManager;

/**
 * The app's privacy hook around LocationManager: the SDKs ask through it whether a provider is on.
 */
public final class LocationHook {
    private LocationHook() {
    }

    public static boolean isProviderEnabled(LocationManager manager, String provider) {
        return manager != null && manager.isProviderEnabled(provider);
    }
}
