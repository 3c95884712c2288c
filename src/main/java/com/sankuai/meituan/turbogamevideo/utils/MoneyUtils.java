package com.sankuai.meituan.turbogamevideo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;

/** Messages to the user and the app's version for the game's requests. */
public class MoneyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(View view, String message) {
        showMessage(view.getContext(), message);
    }

    public static void showToast(View view, String message) {
        showMessage(view.getContext(), message);
    }
}
