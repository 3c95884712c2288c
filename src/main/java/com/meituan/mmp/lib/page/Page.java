package com.meituan.mmp.lib.page;

/** One page of the mini program: its path, and whether its WebView runs. */
public class Page {
    private final String pagePath;
    public boolean webViewPaused;

    public Page(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void pauseWebView(boolean fromBackground) {
        webViewPaused = true;
    }

    public void resumeWebView(boolean fromForeground) {
        webViewPaused = false;
    }
}
