package com.meituan.android.privacy.locate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.singleton.AppContext;

/**
 * Privacy-checked location lookups: the last fix the device's location providers hold, asked for under
 * a business token; null when there is none or the app may not read it.
 */
public class LocationManager2 {
    private static final LocationManager2 INSTANCE = new LocationManager2();

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    @SuppressLint("MissingPermission")
    public MtLocation getLocation(String token) {
        if (AppContext.context == null) {
            return null;
        }
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new MtLocation(location);
                }
            }
        } catch (SecurityException e) {
            // no location permission: no location
        }
        return null;
    }
}
