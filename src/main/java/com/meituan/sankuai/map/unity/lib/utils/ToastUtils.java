package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text, boolean isShort) {
        Toast.makeText(context, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
