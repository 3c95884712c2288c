package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Clicks and views on the route screen, reported to the Lx channel "ditu" with the page's map source.
 */
public final class RouteStatistics {
    public static final RouteStatistics instance = new RouteStatistics();

    public void trackClick(String mapSource, String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelClick(null, bid, withSource(mapSource, lab), cid);
    }

    public void trackExpose(String mapSource, String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelView(null, bid, withSource(mapSource, lab), cid);
    }

    private static Map<String, Object> withSource(String mapSource, Map<String, Object> lab) {
        Map<String, Object> values = lab == null ? new HashMap<String, Object>() : lab;
        values.put("mapsource", mapSource);
        return values;
    }
}
