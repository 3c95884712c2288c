package com.meituan.android.base.analyse;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Adds the app's analytics parameters to a page URL that the app opens, so the page's statistics know
 * where the visit came from: {@code utm_medium=android} and {@code version_name=<app version>}.
 * Parameters the URL already has are kept.
 */
public class Analyzer {

    private final Context context;

    public Analyzer(Context context) {
        this.context = context;
    }

    public String appendParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        if (uri.getQueryParameter("utm_medium") == null) {
            builder.appendQueryParameter("utm_medium", "android");
        }
        String version = versionName();
        if (uri.getQueryParameter("version_name") == null && !TextUtils.isEmpty(version)) {
            builder.appendQueryParameter("version_name", version);
        }
        return builder.build().toString();
    }

    private String versionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
