package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
