package com.meituan.android.paycommon.lib.utils;

import android.os.CountDownTimer;

/**
 * The one countdown of the cashier's order (its time to pay); cancelled once the order is paid or left.
 */
public class CountDownHelper {

    private static final CountDownHelper INSTANCE = new CountDownHelper();

    public CountDownTimer timer;

    public static CountDownHelper getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
