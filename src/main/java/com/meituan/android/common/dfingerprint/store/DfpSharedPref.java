package com.meituan.android.common.dfingerprint.store;

import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;

/** The fingerprint's own state: when the full data was last collected, the last battery level. */
public class DfpSharedPref extends BaseSharedPref {

    private DfpSharedPref(IDFPManager manager) {
        super(manager.getContext(), "sec_dfp_settings");
    }

    public static DfpSharedPref getInstance(IDFPManager manager) {
        return new DfpSharedPref(manager);
    }

    public long getLastCollectTime() {
        return getLong("last_collect_time", 0);
    }

    public void setLastCollectTime(long time) {
        putLong("last_collect_time", time);
    }

    public long getLastBattery() {
        return getLong("last_battery", -1);
    }

    public void setLastBattery(long level) {
        putLong("last_battery", level);
    }

    public long getFirstLaunchTime() {
        long first = getLong("first_launch_time", 0);
        if (first == 0) {
            first = System.currentTimeMillis();
            putLong("first_launch_time", first);
        }
        return first;
    }
}
