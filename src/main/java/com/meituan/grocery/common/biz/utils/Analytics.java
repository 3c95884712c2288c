package com.meituan.grocery.common.biz.utils;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.Map;

/** The grocery modules' exposure and click reports, written to the Lx analytics "group" channel. */
public class Analytics {

    private static final String CHANNEL = "group";

    private static Channel channel() {
        return Statistics.getChannel(CHANNEL);
    }

    private static String pageKey(Object page) {
        return page == null ? null : page.getClass().getName();
    }

    public static void trackView(Object page, String bid, String cid) {
        channel().writeModelView(pageKey(page), bid, null, cid);
    }

    public static void trackView(Context context, String bid, Map<String, Object> lab, String cid) {
        channel().writeModelView(pageKey(context), bid, lab, cid);
    }

    public static void reportView(Context context, String bid, Map<String, Object> lab, String cid) {
        trackView(context, bid, lab, cid);
    }

    public static void trackClick(Object page, String bid, String cid) {
        channel().writeModelClick(pageKey(page), bid, null, cid);
    }

    public static void trackClick(Context context, String bid, Map<String, Object> lab, String cid) {
        channel().writeModelClick(pageKey(context), bid, lab, cid);
    }

    /** A click on {@code category} of page {@code cid}. */
    public static void trackClick(String cid, String category, Map<String, Object> lab) {
        channel().writeModelClick(null, category, lab, cid);
    }
}
