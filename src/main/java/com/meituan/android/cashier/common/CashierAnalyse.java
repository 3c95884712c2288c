package com.meituan.android.cashier.common;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import java.util.Map;

/**
 * The cashier's analytics: a click on the cashier's page.
 */
public class CashierAnalyse {

    public static void logClickEvent(String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel(AnalyseUtils.CHANNEL).writeModelClick(null, bid, lab, cid);
    }
}
