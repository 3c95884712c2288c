package com.meituan.msc.modules.page.render.webview;

/** MSC's WebView cache: whether the WebView's default user agent has been loaded ahead of the first page. */
public class WebViewCacheManager {
    public static volatile boolean userAgentLoaded;

    public static void setUserAgentLoaded(boolean loaded) {
        userAgentLoaded = loaded;
    }
}
