package com.sankuai.youxuan.util;

import android.os.SystemClock;

import com.sankuai.youxuan.YouXuanApplication;

import java.util.Collections;

/** Reports the time from the app's start to a launch step. */
public class LaunchTimeRecorder {
    public static void record(String key, String step) {
        MetricsUtil.report(key, SystemClock.elapsedRealtime() - YouXuanApplication.appStartTime, Collections.singletonMap("step", step));
    }
}
