package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Model-click reports of the map channel (Lx channel "ditu").
 */
public class StatisticsReporter {

    public static final String CHANNEL = "ditu";

    public static void report(String bid, Map<String, Object> lab) {
        Statistics.getChannel(CHANNEL).writeModelClick(null, bid, lab == null ? new HashMap<String, Object>() : lab, null);
    }

    public static void reportClick(String bid, Map<String, Object> lab) {
        report(bid, lab);
    }
}
