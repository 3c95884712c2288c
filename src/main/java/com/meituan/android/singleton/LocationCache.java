package com.meituan.android.singleton;

import android.location.Location;

/** The last location the app got, kept for pages that start before a new fix. */
public class LocationCache {
    public volatile Location location;

    /** The cached location, null before the first fix. */
    public Location a() {
        return location;
    }
}
