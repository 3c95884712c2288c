package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {
    /** 1 when location is switched on, 0 when off, -1 when unknown. */
    public static int locationStatus(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.isLocationEnabled() ? 1 : 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
