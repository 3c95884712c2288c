package com.sankuai.meituan.mapsdk.mapcore.report;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 地图内核指标上报（CAT）：标签与数值经上报中心发出；流量按指标名累计
 */
public class MapReport {
    public static final Map<String, Long> streamTotals = new ConcurrentHashMap<>();

    public static void mapCatReport(Map<String, String> tags, Map<String, Float> values) {
        Map<String, Object> data = new HashMap<>();
        if (tags != null) {
            data.putAll(tags);
        }
        if (values != null) {
            data.putAll(values);
        }
        ReportRecord record = new ReportRecord();
        record.payload = new ReportPayload("ditu", "", "", data);
        ReportCenter.Holder.getInstance().report(null, record);
    }

    public static synchronized void streamBytes(String name, int bytes) {
        Long total = streamTotals.get(name);
        streamTotals.put(name, (total == null ? 0L : total) + bytes);
    }
}
