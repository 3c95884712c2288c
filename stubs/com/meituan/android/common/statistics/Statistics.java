// Stand-in for Meituan's Lx analytics SDK entry (statistics.Statistics): page state and channel events kept in memory, nothing uploaded.
package com.meituan.android.common.statistics;

import com.meituan.android.common.statistics.channel.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Statistics {

    private static final int MAX_RECORDS = 200;
    private static final LinkedList<String> RECORDS = new LinkedList<>();
    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    private static final Map<String, String> PAGE_NAMES = new HashMap<>();

    /** The stand-in needs no set-up: it is ready from the start. */
    public static boolean isInitialized() {
        return true;
    }

    public static synchronized Channel getChannel(String name) {
        Channel channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new Channel(name);
            CHANNELS.put(name, channel);
        }
        return channel;
    }

    /** Names the page (its cid). */
    public static synchronized void addPageInfo(String pageInfoKey, String cid) {
        PAGE_NAMES.put(pageInfoKey, cid);
    }

    public static synchronized void resetPageName(String pageInfoKey, String cid) {
        PAGE_NAMES.put(pageInfoKey, cid);
    }

    /** The page's cid, or null when the page was not named. */
    public static synchronized String getPageName(String pageInfoKey) {
        return PAGE_NAMES.get(pageInfoKey);
    }

    public static void setDefaultChannelName(String pageInfoKey, String channelName) {
        record("setDefaultChannelName " + pageInfoKey + " " + channelName);
    }

    /** Sets the fields the page's views carry. */
    public static void setValLab(String pageInfoKey, Map<String, Object> valLab) {
        record("setValLab " + pageInfoKey + " " + valLab);
    }

    /** The page writes its page view itself. */
    public static void disableAutoPV(String pageInfoKey) {
        record("disableAutoPV " + pageInfoKey);
    }

    /** The page writes its page disappear itself. */
    public static void disableAutoPD(String pageInfoKey) {
        record("disableAutoPD " + pageInfoKey);
    }

    /** Keeps one line in the bounded record list (the channels write their events here). */
    public static void record(String line) {
        synchronized (RECORDS) {
            RECORDS.add(line);
            if (RECORDS.size() > MAX_RECORDS) {
                RECORDS.removeFirst();
            }
        }
    }

    /** The last lines, oldest first; channel events read "channel event pageInfoKey bid cid lab". */
    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
