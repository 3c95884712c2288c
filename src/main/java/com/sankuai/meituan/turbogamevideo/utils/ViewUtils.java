package com.sankuai.meituan.turbogamevideo.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Sizes, round backgrounds, counts and the failed-request message of the game's views. */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static GradientDrawable createRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** 12345 reads "1.2w". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1fw", count / 10000f);
    }

    /** A pendant request that came back empty: the default message. */
    public static void handleEmptyResult(View view) {
        MoneyUtils.showMessage(view, ConfigUtils.getDefaultMessage());
    }
}
