package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Reads the sticky battery broadcast. */
public class BatteryHelper {
    private final Context mContext;

    private BatteryHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static BatteryHelper getInstance(Context context) {
        return new BatteryHelper(context);
    }

    private Intent battery() {
        return mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Null while no battery broadcast has been sent. */
    public BatteryStatus getBatteryStatus() {
        Intent intent = battery();
        if (intent == null) {
            return null;
        }
        BatteryStatus status = new BatteryStatus();
        status.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        status.batteryLevel = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        return status;
    }

    /** Battery temperature in degrees Celsius. */
    public float getTemperature() {
        Intent intent = battery();
        return intent == null ? 0f : intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
