package com.meituan.sankuai.map.unity.lib.manager.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * 定位入口：有定位权限时从系统取最近一次定位，经 Loader 交给页面
 */
public final class PrivacyLocationManager {
    private PrivacyLocationManager() {
    }

    public static Loader<MtLocation> createLoader(Context context, String businessId) {
        return new LocationLoader(context.getApplicationContext(), businessId);
    }

    public static boolean isValid(Location location) {
        return location != null && !(location.getLatitude() == 0 && location.getLongitude() == 0);
    }

    /** 系统最近一次定位（GPS 优先），无权限或无定位时为 null */
    @SuppressLint("MissingPermission")
    public static MtLocation lastLocation(Context context, String businessId) {
        if (Privacy.createPermissionGuard().checkPermission(context, "Locate.once", businessId) != PermissionGuard.GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                MtLocation location = new MtLocation(last.getProvider());
                location.setLatitude(last.getLatitude());
                location.setLongitude(last.getLongitude());
                location.setTime(last.getTime());
                return location;
            }
        }
        return null;
    }

    static class LocationLoader extends Loader<MtLocation> {
        private final String businessId;

        LocationLoader(Context context, String businessId) {
            super(context);
            this.businessId = businessId;
        }

        @Override
        protected void onStartLoading() {
            MtLocation location = lastLocation(getContext(), businessId);
            if (location != null) {
                deliverResult(location);
            }
        }
    }
}
