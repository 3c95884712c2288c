package com.meituan.android.cashier.common;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.retrofit.PayException;

import java.util.HashMap;

import java.util.Map;

/**
 * The cashier's analytics: clicks and events on the cashier's page, and its requests' start, success
 * and failure (as events with the request's path, and as CAT codes: 0 start, 200 success, else the error).
 */
public class CashierAnalyse {

    public static void logClickEvent(String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel(AnalyseUtils.CHANNEL).writeModelClick(null, bid, lab, cid);
    }

    public static void logEvent(String cid, String bid, Map<String, Object> lab) {
        Statistics.getChannel(AnalyseUtils.CHANNEL).writeModelView(null, bid, lab, cid);
    }

    public static void logStart(String command) {
        CatAnalyse.report(command, 0);
    }

    public static void logSuccess(String command, Map<String, Object> lab) {
        CatAnalyse.report(command, 200);
    }

    public static void logFail(String command, Exception e) {
        CatAnalyse.report(command, code(e));
    }

    public static void logRequestStart(String path, String bid, Map<String, Object> lab) {
        logEvent(null, bid, withPath(path, lab));
    }

    public static void logRequestSuccess(String path, String bid, Map<String, Object> lab) {
        logEvent(null, bid, withPath(path, lab));
    }

    public static void logRequestFail(String path, String bid, Exception e) {
        Map<String, Object> lab = withPath(path, null);
        lab.put("code", code(e));
        logEvent(null, bid, lab);
    }

    private static Map<String, Object> withPath(String path, Map<String, Object> lab) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("path", path);
        return fields;
    }

    private static int code(Exception e) {
        return e instanceof PayException ? ((PayException) e).getCode() : -1;
    }
}
