package com.dianping.titansadapter;

import android.os.Build;
import android.webkit.WebSettings;

import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * Titans app-wide facts for the app's own code.
 */
public class TitansWebManager {

    /** The user agent of the container's pages: the system web view's, with the KNB mark. */
    public static String ua() {
        return WebSettings.getDefaultUserAgent(KNBWebManager.getContext()) + " KNB/1.0 android/" + Build.VERSION.SDK_INT;
    }
}
