package com.meituan.android.yoda.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of each running verification, by request code.
 */
public final class DataStore {

    private static final Map<String, CachedResult> RESULTS = new HashMap<>();

    private DataStore() {
    }

    public static synchronized void put(String requestCode, CachedResult result) {
        RESULTS.put(requestCode, result);
    }

    public static synchronized CachedResult get(String requestCode) {
        return RESULTS.get(requestCode);
    }

    public static synchronized void clear(String requestCode) {
        RESULTS.remove(requestCode);
    }
}
