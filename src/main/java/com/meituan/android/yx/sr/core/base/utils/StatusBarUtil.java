package com.meituan.android.yx.sr.core.base.utils;

import android.app.Activity;

import com.sankuai.common.utils.StatusBarUtils;

/** Colours the status bar of a page, with dark icons on a light colour. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        StatusBarUtils.setLightStatusBar(lightStatusBar, activity);
    }
}
