package com.sankuai.ehcore.tools;

import com.google.gson.JsonElement;
import com.sankuai.ehcore.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One EH page's state: its Horn rule ({@link #getData}, empty for a page no rule covers), whether
 * EH is on for it (a rule covers it and the rule's {@code ab} takes in this app), its current URL and the values the page records. Event counts are app-wide.
 */
public class ConfigStore {

    private static final Map<String, Integer> COUNTS = new HashMap<>();

    public boolean enabled;
    public String currentUrl;

    private final Map<String, JsonElement> data;
    private final Map<String, Object> values = new HashMap<>();

    public ConfigStore() {
        this(null);
    }

    public ConfigStore(Map<String, JsonElement> rule) {
        data = rule == null ? new HashMap<String, JsonElement>() : rule;
        enabled = rule != null && (rule.get("ab") == null || AppUtils.isEnabled(rule.get("ab")));
    }

    public Map<String, JsonElement> getData() {
        return data;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** How many times the event has happened in this run of the app. */
    public int getCount(String event) {
        synchronized (COUNTS) {
            Integer count = COUNTS.get(event);
            return count == null ? 0 : count;
        }
    }

    public static void count(String event) {
        synchronized (COUNTS) {
            Integer count = COUNTS.get(event);
            COUNTS.put(event, count == null ? 1 : count + 1);
        }
    }
}
