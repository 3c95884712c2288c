package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayException;
import com.sankuai.youxuan.R;

/**
 * What the pay screens do with errors, and the intent that closes a pay screen.
 */
public class PayActivityUtils {

    /** Set on an intent that brings a pay screen back only to close it. */
    public static final String EXTRA_FINISH = "finish";

    public static boolean shouldFinish(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FINISH, false);
    }

    /** A dialog with the message and its code; its button runs {@code afterDismiss}, or closes the screen when there is none. */
    public static void showErrorMessage(final Activity activity, String message, String code, final Runnable afterDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BasePayDialog.Builder builder = new PayDialog.Builder(activity);
        builder.message = message;
        builder.subMessage = code;
        builder.setPositiveButton(activity.getString(R.string.barcode__btn_known), dialog -> {
            if (afterDismiss != null) {
                afterDismiss.run();
            } else {
                activity.finish();
            }
        }).build().show();
    }

    /** A pay server error by its level (1 a toast, else the message dialog); another error the load-later message. */
    public static void handleException(Activity activity, Exception e, Runnable afterDismiss) {
        if (e instanceof PayException && ((PayException) e).getLevel() == 1) {
            ToastUtils.showToast(activity, e.getMessage(), ((PayException) e).getErrorCodeStr());
        } else if (e instanceof PayException) {
            showErrorMessage(activity, e.getMessage(), ((PayException) e).getErrorCodeStr(), afterDismiss);
        } else {
            showErrorMessage(activity, activity.getString(R.string.paycommon__error_msg_load_later), "", afterDismiss);
        }
    }
}
