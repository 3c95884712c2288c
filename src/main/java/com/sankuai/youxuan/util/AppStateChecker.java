package com.sankuai.youxuan.util;

import com.meituan.android.singleton.d_2;

/** The app's state: enabled once its Application has started. */
public class AppStateChecker {
    public static boolean isEnabled() {
        return d_2.a != null;
    }

    /** Whether the app is in the foreground: one of its activities is resumed. */
    public static boolean isAppActive() {
        return com.meituan.android.aurora.a.a_4 != null;
    }
}
