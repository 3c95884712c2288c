package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sankuai.youxuan.R;

/**
 * The passport pages' colours.
 */
public class UiUtils {

    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.passport_theme_color);
    }

    public static int getDefaultColor(Context context) {
        return ContextCompat.getColor(context, R.color.passport_default_color);
    }

    /** Colours the status bar with {@code color}, or with the theme colour when it is null. */
    public static void applyActivityStyle(Activity activity, Integer color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color != null ? color : getThemeColor(activity));
        }
    }
}
