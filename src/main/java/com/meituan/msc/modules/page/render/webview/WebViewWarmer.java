package com.meituan.msc.modules.page.render.webview;

import com.meituan.robust.ChangeQuickRedirect;

/** Warms the WebView up before MSC's first page: it keeps how long the default user agent took to load. */
public class WebViewWarmer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final WebViewWarmer INSTANCE = new WebViewWarmer();
    public volatile long userAgentLoadMillis = -1;

    public static WebViewWarmer getInstance() {
        return INSTANCE;
    }
}
