package com.meituan.android.pay.common.analyse;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;

import com.meituan.android.paybase.utils.StatisticsUtils;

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

    private static void event(String cid, String bid, String name, Map<String, Object> lab, boolean click) {
        Map<String, Object> fields = withSession(lab);
        if (cid != null) {
            fields.put("cid", cid);
        }
        AnalyseUtils.logEvent(bid, name, fields, click ? AnalyseUtils.EventType.CLICK : AnalyseUtils.EventType.VIEW, -1);
    }

    /** A page's view, or an event of a page (cid) of the given type. */
    public static void trackView(String pageKey, String cid, Map<String, Object> lab) {
        event(cid, "view", pageKey, lab, false);
    }

    public static void trackEvent(String cid, String bid, String name, Map<String, Object> lab, StatisticsUtils.EventType type) {
        event(cid, bid, name, lab, type == StatisticsUtils.EventType.CLICK);
    }

    public static void trackIndexedEvent(String cid, String bid, String name, Map<String, Object> lab, StatisticsUtils.EventType type, int index) {
        Map<String, Object> fields = withSession(lab);
        if (cid != null) {
            fields.put("cid", cid);
        }
        AnalyseUtils.logEvent(bid, name, fields, type == StatisticsUtils.EventType.CLICK ? AnalyseUtils.EventType.CLICK : AnalyseUtils.EventType.VIEW, index);
    }

    public static void trackClick(String cid, String bid, String name, Map<String, Object> lab) {
        event(cid, bid, name, lab, true);
    }

    /** A pay request's start, success and failure, by its path and by its step name. */
    public static void trackRequestStart(String path, String bid, Map<String, Object> lab) {
        trackEvent(bid, withPath(path, lab));
    }

    public static void trackRequestSuccess(String path, String bid, Map<String, Object> lab) {
        trackEvent(bid, withPath(path, lab));
    }

    public static void trackRequestFailure(String path, String bid, Exception e) {
        trackEvent(bid, withError(withPath(path, null), e));
    }

    public static void trackStart(String name) {
        trackEvent(name, null);
    }

    public static void trackFailure(String name, Exception e) {
        trackEvent(name, withError(null, e));
    }

    private static Map<String, Object> withPath(String path, Map<String, Object> lab) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("path", path);
        return fields;
    }

    private static Map<String, Object> withError(Map<String, Object> lab, Exception e) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("error", String.valueOf(e));
        return fields;
    }
}
