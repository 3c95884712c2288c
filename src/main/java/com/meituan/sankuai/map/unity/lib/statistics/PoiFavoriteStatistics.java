package com.meituan.sankuai.map.unity.lib.statistics;

/**
 * Clicks on the favourite POI card.
 */
public class PoiFavoriteStatistics {

    public static void trackDetailClick() {
        StatisticsReporter.report("b_ditu_favorite_detail_mc", null);
    }

    public static void trackViewRoadClick() {
        StatisticsReporter.report("b_ditu_favorite_route_mc", null);
    }

    public static void trackCollectionAdd() {
        StatisticsReporter.report("b_ditu_favorite_add_mc", null);
    }

    public static void trackCollectionCancel() {
        StatisticsReporter.report("b_ditu_favorite_cancel_mc", null);
    }
}
