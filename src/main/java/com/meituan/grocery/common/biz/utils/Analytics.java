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
    public static void click(Context context, String bid, String cid) {
        trackClick(context, bid, null, cid);
    }

    public static void clickWithValues(Context context, String bid, Map<String, Object> lab, String cid) {
        trackClick(context, bid, lab, cid);
    }

    /** A click reported on the channel of a business group instead of the grocery one. */
    public static void clickWithChannel(String channelName, String bid, Map<String, Object> lab, String cid) {
        Statistics.getChannel(channelName).writeModelClick(null, bid, lab, cid);
    }

    /** An event of {@code category} on page {@code cid}: its bid is in {@code lab}. */
    public static void reportEvent(String cid, String category, Map<String, Object> lab) {
        Statistics.getChannel(category).writeModelClick(null, lab == null ? null : (String) lab.get("bid"), lab, cid);
    }

    public static void writePageView(Object page, String cid) {
        channel().writePageView(pageKey(page), cid, null);
    }

    public static void writePageDisappear(Object page, String cid, Map<String, Object> lab) {
        channel().writePageDisappear(pageKey(page), cid, lab);
    }
}
