package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.paycommon.lib.utils.PayActivityUtils;

public class PayErrorUtils {

    /** Shows a pay step's error: a toast or a dialog by the error's level; the dialog leaves the screen open. */
    public static void handleError(Activity activity, Exception e, int scene) {
        if (activity != null) {
            PayActivityUtils.handleException(activity, e, () -> { });
        }
    }
}
