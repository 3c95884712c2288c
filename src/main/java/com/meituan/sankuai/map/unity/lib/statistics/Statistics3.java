package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 出行首页（c_ditu_l3soir55）的曝光与点击，报到 Lx 频道 "ditu"
 */
public final class Statistics3 {
    public static final String KEY_TITLE = "title";
    /** 美团首页带来的埋点参数 */
    public static final String KEY_MTHOME_PARAM = "mthome_param";
    public static final String CID_TRAVEL = "c_ditu_l3soir55";

    private Statistics3() {
    }

    public static void reportClick(String pageInfoKey, String bid, String title, String mapSource) {
        reportClick(pageInfoKey, bid, CID_TRAVEL, lab(title, mapSource));
    }

    public static void reportClick(String pageInfoKey, String bid, String cid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelClick(pageInfoKey, bid, lab, cid);
    }

    /** 无 bid 的页面曝光 */
    public static void reportView(String pageInfoKey, String mapSource, String title) {
        reportView(pageInfoKey, null, CID_TRAVEL, lab(title, mapSource));
    }

    public static void reportView(String pageInfoKey, String bid, String title, String mapSource) {
        reportView(pageInfoKey, bid, CID_TRAVEL, lab(title, mapSource));
    }

    public static void reportView(String pageInfoKey, String bid, String cid, Map<String, Object> lab) {
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelView(pageInfoKey, bid, lab, cid);
    }

    private static Map<String, Object> lab(String title, String mapSource) {
        Map<String, Object> lab = new HashMap<>();
        lab.put(KEY_TITLE, title);
        lab.put("mapsource", mapSource);
        return lab;
    }
}
