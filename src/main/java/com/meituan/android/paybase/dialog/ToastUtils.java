package com.meituan.android.paybase.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The pay screens' toasts; an error code shows after the message.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        showToast(context, message);
    }


    public static void showToast(Context context, String message) {
        showToast(context, message, null);
    }

    public static void showToast(Context context, Integer messageRes) {
        showToast(context, context.getString(messageRes));
    }

    public static void showToast(Context context, String message, String errorCode) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String text = TextUtils.isEmpty(errorCode) ? message : message + "(" + errorCode + ")";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String message, String errorCode) {
        showToast(context, message, errorCode);
    }
}
