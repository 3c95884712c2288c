package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 地图频道的提示
 */
public class ToastUtils {

    public static void showToast(Context context, String text, boolean longDuration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
