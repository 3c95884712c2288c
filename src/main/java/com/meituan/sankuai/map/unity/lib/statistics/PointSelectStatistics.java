package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图选点页的点击上报
 */
public class PointSelectStatistics {

    public static void reportConfirmClick(String pageInfoKey, String mapSource, int methodCall, int position) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("mapsource", mapSource);
        lab.put("method_call", methodCall);
        lab.put("index", position);
        Statistics.getChannel(StatisticsReporter.CHANNEL).writeModelClick(pageInfoKey, "b_ditu_point_select_confirm_mc", lab, "c_ditu_e9sytfs1");
    }
}
