package com.meituan.android.paybase.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a pay event on the analytics channel, with the class that reported it.
 */
public class StatisticsUtils {

    public enum EventType {
        VIEW, CLICK
    }

    public static void reportEvent(String bid, Map<String, Object> lab, String source) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("source", source);
        Statistics.getChannel(AnalyseUtils.CHANNEL).writeModelView(null, bid, fields, null);
    }
}
