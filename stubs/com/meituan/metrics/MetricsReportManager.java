// Stand-in for the Metrics reporter (a reporter): keeps the last reports in memory, nothing leaves the machine.
package com.meituan.metrics;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MetricsReportManager {
    private static final MetricsReportManager INSTANCE = new MetricsReportManager();
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public static MetricsReportManager getInstance() {
        return INSTANCE;
    }

    public void report(JSONObject data, Map<String, Object> extra) {
        reports.add(data + " " + extra);
    }
}
