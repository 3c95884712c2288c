package com.sankuai.youxuan.util;

import com.meituan.android.common.statistics.Statistics;

/** The app's analytics events (Lx, channel "youxuan"). */
public class StatisticsUtil {
    public static void logView(Object page, String bid, String cid) {
        Statistics.getChannel("youxuan").writeModelView(page.getClass().getName(), bid, null, cid);
    }
}
