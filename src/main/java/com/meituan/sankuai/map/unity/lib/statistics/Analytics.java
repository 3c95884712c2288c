package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 起终点输入框的点击（Lx 频道 "ditu"）
 */
public final class Analytics {
    private Analytics() {
    }

    public static void reportEvent(String pageInfoKey, String bid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelClick(pageInfoKey, bid, lab == null ? new HashMap<String, Object>() : lab, null);
    }

    /** 点了起点（"start"）或终点（"end"）输入框 */
    public static void reportInputFocus(String pageInfoKey, String mapSource, String input) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("mapsource", mapSource);
        lab.put("input", input);
        reportEvent(pageInfoKey, null, lab);
    }
}
