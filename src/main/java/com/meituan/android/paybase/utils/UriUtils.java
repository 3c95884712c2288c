package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a pay URL: a web page in the app's web container, another URI as the screen that answers it.
 */
public class UriUtils {

    public static final String WEB_ROUTE = "imeituan://www.meituan.com/ehwebview?url=";

    public static void openUrl(Activity activity, String url) {
        openUrlForResult(activity, url, -1);
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, toRoute(url)).setPackage(activity.getPackageName());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    static Uri toRoute(String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return Uri.parse(WEB_ROUTE + Uri.encode(url));
        }
        return uri;
    }
}
