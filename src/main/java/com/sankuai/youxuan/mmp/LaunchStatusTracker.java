package com.sankuai.youxuan.mmp;

import android.os.SystemClock;

import com.sankuai.youxuan.YouXuanApplication;
import com.sankuai.youxuan.util.MetricsUtil;

import java.util.Map;

/** The home mini program's first render: the props it was reported with, and its report. */
public class LaunchStatusTracker {
    private static final LaunchStatusTracker INSTANCE = new LaunchStatusTracker();
    public Map<String, Object> firstRenderProps;

    public static LaunchStatusTracker getInstance() {
        return INSTANCE;
    }

    /** Reports the first render of the first launch: the time since the app's start, with its props. */
    public static void reportFirstRender(Map<String, Object> props) {
        MetricsUtil.report("YX_first_render", SystemClock.elapsedRealtime() - YouXuanApplication.appStartTime, props);
    }
}
