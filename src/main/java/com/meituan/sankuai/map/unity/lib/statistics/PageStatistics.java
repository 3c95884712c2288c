package com.meituan.sankuai.map.unity.lib.statistics;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 当前在前台的地图页，埋点取其页面信息
 */
public final class PageStatistics {
    public static WeakReference<Activity> current;

    private PageStatistics() {
    }

    public static void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void unregister() {
        current = null;
    }
}
