package com.meituan.android.mrn.config.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The value slots of each registered config, by key. */
public class ConfigHandlerRegistry {
    /** The list value that stands for "every item" (e.g. all bundles). */
    public static final List<Object> containsAllList = Collections.unmodifiableList(new ArrayList<>());
    static final String CONTAINS_ALL_LIST_JSON = "\"CONTAINS_ALL_LIST\"";

    private final Map<String, DebugConfigHandler<Object>> debugHandlers = new HashMap<>();
    private final Map<String, CustomConfigHandler<Object>> customHandlers = new HashMap<>();

    public void register(String key, DebugConfigHandler<Object> debug, CustomConfigHandler<Object> custom) {
        debugHandlers.put(key, debug);
        customHandlers.put(key, custom);
    }

    public DebugConfigHandler<Object> getDebugHandler(String key) {
        DebugConfigHandler<Object> handler = debugHandlers.get(key);
        if (handler == null) {
            throw new IllegalArgumentException("unknown config key: " + key);
        }
        return handler;
    }

    public CustomConfigHandler<Object> getCustomHandler(String key) {
        return customHandlers.get(key);
    }

    public void debugWriteback(String key, Object value) {
        getDebugHandler(key).write(value);
    }
}
