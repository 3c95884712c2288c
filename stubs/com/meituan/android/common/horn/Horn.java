// Stand-in for the Meituan remote-config SDK Horn (Horn, obfuscated `p`/`d`): answers keys from local settings, no config server.
package com.meituan.android.common.horn;

import android.content.Context;

import com.meituan.android.common.horn2.LocalConfigStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each key answers the JSON that the program or a test set with {@link #setLocalConfig}; a key
 * never set answers nothing: {@code accessCache} gives null and callbacks get {@code (false, null)}.
 */
public class Horn {

    private static final Map<String, List<HornCallback>> CALLBACKS = new HashMap<>();

    public static void init(Context context) {
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    /** Registers the callback for the key and calls it at once with the key's current config. */
    public static void register(String type, HornCallback callback, Map<String, Object> query) {
        synchronized (CALLBACKS) {
            List<HornCallback> list = CALLBACKS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                CALLBACKS.put(type, list);
            }
            list.add(callback);
        }
        String config = LocalConfigStore.get(type);
        callback.onChanged(config != null, config);
    }

    public static String accessCache(String type) {
        return LocalConfigStore.get(type);
    }

    /** Switches the key to the test environment's config: locally there is one config per key, so nothing changes. */
    public static void debug(Context context, String type, boolean debug) {
    }

    /** Sets the key's local config (null removes it) and tells the key's registered callbacks. */
    public static void setLocalConfig(String type, String json) {
        LocalConfigStore.put(type, json);
        List<HornCallback> list;
        synchronized (CALLBACKS) {
            List<HornCallback> registered = CALLBACKS.get(type);
            list = registered == null ? new ArrayList<HornCallback>() : new ArrayList<>(registered);
        }
        for (HornCallback callback : list) {
            callback.onChanged(json != null, json);
        }
    }
}
