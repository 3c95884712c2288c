package com.meituan.msc.modules.page.render.webview;

import com.meituan.msc.modules.reporter.ReporterLogger;

/** Keeps and reports how long the WebView's default user agent took to load. */
public final class RClosure3 implements Runnable {
    private final WebViewWarmer warmer;
    private final long elapsed;

    public RClosure3(WebViewWarmer warmer, long elapsed) {
        this.warmer = warmer;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        warmer.userAgentLoadMillis = elapsed;
        ReporterLogger.log("WebViewWarmer", "default user agent loaded in " + elapsed + " ms");
    }
}
