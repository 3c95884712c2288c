package com.sankuai.youxuan.mmp.shared;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.youxuan.MainMPActivity;

/**
 * The home's background work at its creation: the day the user first opened it is kept (CIP "comment_control",
 * "first_time"), which the rating dialog's rule counts from.
 */
public class MainMPCreateTask implements Runnable {
    private final MainMPActivity activity;

    public MainMPCreateTask(MainMPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CIPStorageCenter storage = CIPStorageCenter.instance(activity.getApplicationContext(), "comment_control", 2);
        if (!storage.isExist("first_time")) {
            storage.setLong("first_time", System.currentTimeMillis());
        }
    }
}
