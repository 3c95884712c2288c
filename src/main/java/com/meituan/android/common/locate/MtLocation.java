package com.meituan.android.common.locate;

import android.location.Location;

/** A location from Meituan's locating SDK: a Location whose latitude and longitude are also kept in c and d. */
public class MtLocation extends Location {

    /** Latitude. */
    public double c;
    /** Longitude. */
    public double d;

    public MtLocation(String provider) {
        super(provider);
    }

    public MtLocation(Location location) {
        super(location);
        c = location.getLatitude();
        d = location.getLongitude();
    }

    @Override
    public void setLatitude(double latitude) {
        super.setLatitude(latitude);
        c = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        super.setLongitude(longitude);
        d = longitude;
    }
}
