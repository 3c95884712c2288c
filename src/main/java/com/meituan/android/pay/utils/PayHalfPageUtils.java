package com.meituan.android.pay.utils;

public class PayHalfPageUtils {

    /** The loading a web half page shows while it loads: the pay SDK's own. */
    public static int getLoadingType() {
        return 1;
    }
}
