package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Counts the views of a screen that an automation tool drives: the ones with an accessibility delegate. */
public class Processor {
    public static volatile int lastCount;

    public static void uiAutomatorDetection(View view) {
        lastCount = count(view);
    }

    public static void uiAutomatorDetection(Activity activity) {
        uiAutomatorDetection(activity.getWindow().getDecorView());
    }

    private static int count(View view) {
        int n = view.getAccessibilityDelegate() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
