package com.meituan.android.mrn.logCollector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the log collector collects by default: per log tag, the lowest level taken. */
public final class LogCollectorConfig {
    private LogCollectorConfig() {
    }

    public static Map<String, Map<String, String>> getConfig() {
        Map<String, Map<String, String>> config = new LinkedHashMap<>();
        config.put("ReactNativeJS", level("V"));
        config.put("ReactNativeJNI", level("E"));
        return config;
    }

    static Map<String, String> level(String level) {
        Map<String, String> source = new HashMap<>();
        source.put("level", level);
        return source;
    }
}
