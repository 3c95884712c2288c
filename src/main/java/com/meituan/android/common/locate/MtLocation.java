package com.meituan.android.common.locate;

import android.location.Location;

/** A location fix of the location SDK: an Android {@link Location}. */
public class MtLocation extends Location {
    public MtLocation(Location location) {
        super(location);
    }
}
