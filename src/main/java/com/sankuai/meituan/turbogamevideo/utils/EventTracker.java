package com.sankuai.meituan.turbogamevideo.utils;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/** The video game's analytics: views and clicks of the feed page (c_game_4n7p132s) on the "game" channel. */
public class EventTracker {
    public static final String CID = "c_game_4n7p132s";
    private static String pageInfoKey = "";
    private static String innerSource = "-999";

    public static void setPageInnerSource(String key, String source) {
        pageInfoKey = key;
        innerSource = source;
    }

    private static Map<String, Object> lab(Map<String, ?> valLab, Map<String, ?> custom) {
        Map<String, Object> lab = new HashMap<>();
        if (valLab != null) {
            lab.putAll(valLab);
        }
        Map<String, Object> customLab = new HashMap<>();
        if (custom != null) {
            customLab.putAll(custom);
        }
        customLab.put("inner_source", innerSource);
        lab.put("custom", customLab);
        return lab;
    }

    public static void trackView(String bid) {
        trackView(bid, null, null);
    }

    public static void trackView(String bid, Map<String, ?> valLab, Map<String, ?> custom) {
        Statistics.getChannel("game").writeModelView(pageInfoKey, bid, lab(valLab, custom), CID);
    }

    public static void trackSimpleView(String bid) {
        trackView(bid);
    }

    public static void trackEvent(String bid, Map<String, ?> valLab, Map<String, ?> custom) {
        if (bid.endsWith("_mv")) {
            trackView(bid, valLab, custom);
        } else {
            trackClick(bid, valLab, custom);
        }
    }

    public static void trackClick(String bid) {
        trackClick(bid, null, null);
    }

    public static void trackClick(String bid, Map<String, ?> valLab, Map<String, ?> custom) {
        Statistics.getChannel("game").writeModelClick(pageInfoKey, bid, lab(valLab, custom), CID);
    }

    public static void track(String bid, Map<String, ?> valLab, Map<String, ?> custom) {
        trackEvent(bid, valLab, custom);
    }

    public static void reportClick(String bid, Map<String, ?> valLab, Map<String, ?> custom) {
        trackClick(bid, valLab, custom);
    }
}
