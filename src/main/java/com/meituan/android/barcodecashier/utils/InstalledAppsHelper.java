package com.meituan.android.barcodecashier.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;

/**
 * Whether the third-party pay apps are installed, and the pay code screen's drawing helpers.
 */
public class InstalledAppsHelper {

    static final String[] PAY_APPS = {"com.tencent.mm", "com.eg.android.AlipayGphone"};

    /** 1 when a third-party pay app (WeChat, Alipay) is installed, else 0. */
    public static int getInstalledApps(Context context) {
        for (String app : PAY_APPS) {
            try {
                context.getPackageManager().getPackageInfo(app, 0);
                return 1;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return 0;
    }

    /** A rounded shape of the colour, with a stroke of the width and colour when the width is above 0. */
    public static GradientDrawable createDrawable(int radius, int color, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
