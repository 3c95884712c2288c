package com.meituan.android.mrn.config;

import com.meituan.android.mrn.config.handler.ConfigHandlerRegistry;
import com.meituan.android.mrn.config.handler.CustomConfigHandler;
import com.meituan.android.mrn.config.handler.DebugConfigHandler;
import com.meituan.android.mrn.config.handler.HornConfigHandler;
import com.meituan.android.mrn.utils.config.ConfigEntry;
import com.meituan.android.mrn.utils.config.ConfigValueSlot;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MRN's feature configs: each has a debug override, a value the app sets in code and a Horn value, in
 * that order of precedence, then its default.
 */
public final class ConfigCenter {
    public static final String ENGINE_RECYCLE_TIMEOUT = "mrn_engine_recycle_timeout";

    public static final Store configStore = new Store();
    public static final ConfigHandlerRegistry handlerRegistry = new ConfigHandlerRegistry();

    static {
        register(ENGINE_RECYCLE_TIMEOUT, Integer.class, 300, "空闲引擎回收时间（秒）");
    }

    private ConfigCenter() {
    }

    public static void register(String key, Type type, Object defaultValue, String description) {
        DebugConfigHandler<Object> debug = new DebugConfigHandler<>(key, type);
        CustomConfigHandler<Object> custom = new CustomConfigHandler<>();
        handlerRegistry.register(key, debug, custom);
        List<ConfigValueSlot> slots = new ArrayList<>(Arrays.<ConfigValueSlot>asList(debug, custom, new HornConfigHandler<>(key, type)));
        configStore.entries.put(key, new ConfigEntry<>(key, type, defaultValue, description, slots));
    }

    public static final class Store {
        final Map<String, ConfigEntry<Object>> entries = new LinkedHashMap<>();

        public List<String> getKeys() {
            return new ArrayList<>(entries.keySet());
        }

        public ConfigEntry<Object> getEntry(String key) {
            return entries.get(key);
        }
    }
}
