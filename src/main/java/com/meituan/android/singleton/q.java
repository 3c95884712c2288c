package com.meituan.android.singleton;

/** The location cache singleton (obfuscated name): {@code q.a()} is {@link LocationCache}. */
public class q {
    private static final LocationCache CACHE = new LocationCache();

    public static LocationCache a() {
        return CACHE;
    }
}
