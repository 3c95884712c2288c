// Stand-in for the settings of Meituan's own WebView kernel (MTWebView): the system WebView's.
package com.meituan.mtwebkit;

import android.content.Context;
import android.webkit.WebSettings;

public class MTWebSettings {
    public static String getDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
