package com.sankuai.youxuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.youxuan.util.AppLogger;

/**
 * The deep links that open the home ({@code ...?url=<a page of the app>}): the home opens that page over itself,
 * and as the user doesn't see the home first, its first-render and finish times aren't reported.
 */
public class DeepLinkHandler {
    private static String link(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return data == null || !data.isHierarchical() ? null : data.getQueryParameter("url");
    }

    public static void beforeCreate(Context context, Intent intent, Activity activity) {
        if (!TextUtils.isEmpty(link(intent))) {
            YouXuanApplication.skipHomeFp = true;
            YouXuanApplication.skipHomeFinishReport = true;
        }
    }

    public static void handle(Activity activity, Intent intent) {
        String url = link(intent);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppLogger.info("DeepLinkHandler", "open " + url);
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.getPackageName());
        ActivityInfo info = target.resolveActivityInfo(activity.getPackageManager(), 0);
        if (info != null && info.exported) {
            activity.startActivity(target);
        }
    }
}
