// Stand-in for the Meituan remote-config SDK Horn 2's local config store (horn2.LocalConfigStore): keys held in memory.
package com.meituan.android.common.horn2;

import java.util.concurrent.ConcurrentHashMap;

public class LocalConfigStore {

    private static final ConcurrentHashMap<String, String> CONFIGS = new ConcurrentHashMap<>();

    /** The key's config JSON, or null when nothing set it. */
    public static String get(String key) {
        return CONFIGS.get(key);
    }

    public static void put(String key, String json) {
        if (json == null) {
            CONFIGS.remove(key);
        } else {
            CONFIGS.put(key, json);
        }
    }
}
