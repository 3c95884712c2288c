package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Gives the pay screens' main buttons the app's colours when the app names them.
 */
public class ViewStyleUtils {

    public static void applyStyle(Context context, TextView button) {
        int color = ResourceUtils.getResourceId("cashier__subbtn_text_color");
        if (color >= 0) {
            button.setTextColor(context.getResources().getColor(color));
        }
    }
}
