package com.meituan.android.pay.utils;

public class UiUtils {

    /** The status bar over a web half page: see-through. */
    public static String getStatusBarColor() {
        return "#00000000";
    }
}
