package com.meituan.android.pay.common.analyse;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Meituan Pay's analytics: each payment gets a session id at its start that its events carry.
 */
public class PayAnalyse {

    public static String sessionId = "";

    public static void start() {
        sessionId = String.valueOf(System.currentTimeMillis());
    }

    public static void trackEvent(String name, Map<String, Object> lab) {
        Statistics.getChannel(AnalyseUtils.CHANNEL).writeModelView(null, name, withSession(lab), null);
    }

    /** An event of the pay SDK's own checks (system checks), under its bid. */
    public static void trackSystemCheck(String bid, Map<String, Object> lab) {
        trackEvent(bid, lab);
    }

    private static Map<String, Object> withSession(Map<String, Object> lab) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("pay_session_id", sessionId);
        return fields;
    }
}
