// Stand-in for the Meituan remote-config SDK Horn (Horn, obfuscated `p`/`d`): answers keys from local settings, else from
// the config server that the API host (the system property `youxuan.api.host`) stands in for, at `horn/<key>`.
package com.meituan.android.common.horn;

import android.content.Context;

import com.meituan.android.common.horn2.LocalConfigStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each key answers the JSON that the program or a test set with {@link #setLocalConfig}; a key not set
 * locally answers the JSON that the API host serves at {@code horn/<key>} (asked on each read); a key
 * neither sets nor serves answers nothing: {@code accessCache} gives null and callbacks get {@code (false, null)}.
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
        String config = accessCache(type);
        callback.onChanged(config != null, config);
    }

    public static String accessCache(String type) {
        String config = LocalConfigStore.get(type);
        String host = System.getProperty("youxuan.api.host");
        return config != null || host == null ? config : served(host + "/horn/" + type);
    }

    /** The JSON that the server answers at the URL with 200, else null. */
    private static String served(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : null) {
                return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Switches the key to the test environment's config: locally there is one config per key, so nothing changes. */
    public static void debug(Context context, String type, boolean debug) {
    }

    /** Sets the key's local config (null removes it: the server's answers again) and tells the key's registered callbacks. */
    public static void setLocalConfig(String type, String json) {
        LocalConfigStore.put(type, json);
        List<HornCallback> list;
        synchronized (CALLBACKS) {
            List<HornCallback> registered = CALLBACKS.get(type);
            list = registered == null ? new ArrayList<HornCallback>() : new ArrayList<>(registered);
        }
        String config = accessCache(type);
        for (HornCallback callback : list) {
            callback.onChanged(config != null, config);
        }
    }
}
