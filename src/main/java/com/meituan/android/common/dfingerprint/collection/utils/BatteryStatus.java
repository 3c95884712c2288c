package com.meituan.android.common.dfingerprint.collection.utils;

public class BatteryStatus {
    /** BatteryManager.BATTERY_STATUS_* */
    public int batteryStatus;
    /** Charge in percent. */
    public int batteryLevel;
}
