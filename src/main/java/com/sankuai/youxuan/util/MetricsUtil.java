package com.sankuai.youxuan.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's metrics: the container's start, and each metric reported (kept, and logged). */
public class MetricsUtil {
    /** When the home container was created (elapsed realtime). */
    public static long containerStartTime;
    public static final List<Map<String, Object>> reports = new ArrayList<>();

    public static synchronized void report(String key, long value, Map<String, Object> tags) {
        Map<String, Object> record = tags == null ? new HashMap<>() : new HashMap<>(tags);
        record.put("key", key);
        record.put("value", value);
        reports.add(record);
        Log.i("MetricsUtil", record.toString());
    }
}
