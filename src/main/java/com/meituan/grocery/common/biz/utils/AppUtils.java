package com.meituan.grocery.common.biz.utils;

import android.app.Activity;

/** App state checks the grocery modules make before touching an activity. */
public class AppUtils {

    /** Whether {@code activity} can still show things: neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isDebug() {
        return DebugSwitch.isDebug();
    }
}
