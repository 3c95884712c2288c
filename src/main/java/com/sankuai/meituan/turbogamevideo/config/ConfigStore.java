package com.sankuai.meituan.turbogamevideo.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The video game's local state, kept in the app's preferences: guide flags, the feed pages asked for,
 * the videos watched per user, and the pendants' display flags.
 */
public class ConfigStore {
    private static boolean pendantRefreshing;
    private static boolean redPacketPendantFlag;
    private static boolean xtbPendantFlag;

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences("turbo_game_video", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** How many feed pages were loaded so far. */
    public static int getRequestCount() {
        return prefs().getInt("requestCount", 0);
    }

    public static void onVideoListLoaded() {
        prefs().edit().putInt("requestCount", getRequestCount() + 1).apply();
    }

    public static void setVideoNum(long userId, int videoNum) {
        prefs().edit().putInt("videoNum", videoNum).putLong("videoNumUser", userId).apply();
    }

    /** The videos watched under the game config: what /video/add counted last. */
    public static long getThreshold(int configId) {
        return prefs().getInt("videoNum", 0);
    }

    /** While a pendant shows its reward toast, its countdown holds. */
    public static void setPendantRefreshing(boolean refreshing) {
        pendantRefreshing = refreshing;
    }

    public static boolean isPendantHidden() {
        return pendantRefreshing;
    }

    public static void setRedPacketPendantFlag(boolean flag) {
        redPacketPendantFlag = flag;
    }

    public static void setXtbPendantFlag(boolean flag) {
        xtbPendantFlag = flag;
    }

    /** The cash pendant hides while both the coin and the red-packet pendants are flagged. */
    public static boolean isCashPendantHidden() {
        return redPacketPendantFlag && xtbPendantFlag;
    }
}
