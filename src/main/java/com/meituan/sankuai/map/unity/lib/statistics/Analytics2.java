package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 公交详情页的埋点（Lx 渠道 "ditu"），记在 bindPage 绑定的页面下
 */
public final class Analytics2 {
    public static String pageInfoKey;

    private Analytics2() {
    }

    public static void bindPage(String key) {
        pageInfoKey = key;
    }

    public static void reportEvent(String bid) {
        reportClick(bid, null);
    }

    public static void reportClick(String bid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelClick(pageInfoKey, bid, lab == null ? new HashMap<String, Object>() : lab, null);
    }

    public static void reportView(String bid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelView(pageInfoKey, bid, lab == null ? new HashMap<String, Object>() : lab, null);
    }

    public static void logView(String bid) {
        reportView(bid, null);
    }
}
