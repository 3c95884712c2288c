// Stand-in for Meituan's Lx analytics SDK helpers (statistics.utils.AppUtil).
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtil {

    /** The key that names one page object (activity or fragment) in the analytics calls. */
    public static String generatePageInfoKey(Object page) {
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
