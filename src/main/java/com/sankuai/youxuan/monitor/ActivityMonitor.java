package com.sankuai.youxuan.monitor;

import com.meituan.mmp.lib.HeraActivity;
import com.sankuai.youxuan.util.Logger;

import java.util.ArrayList;
import java.util.List;

/** The home's lifecycle records, and the container that the app watches once it rendered. */
public class ActivityMonitor {
    public static final List<String> records = new ArrayList<>();
    public static HeraActivity watched;

    public static synchronized void record(String event) {
        records.add(event);
        Logger.log("ActivityMonitor", event);
    }

    public static void watch(HeraActivity activity) {
        watched = activity;
        record("watch " + activity.getAppId());
    }
}
