/*
 * Measures how long loading the default WebView user agent takes, passes that millisecond figure
 * to the WebViewWarmer singleton, then flags the user agent as loaded on WebViewCacheManager.
 */
package com.meituan.msc.modules.page.render.webview;

import com.meituan.msc.common.executor.MSCExecutors;
import com.meituan.msc.extern.MSCEnvHelper;
import com.meituan.mtwebkit.MTWebSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebViewCacheManagerClosure2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebViewCacheManager manager;

    public WebViewCacheManagerClosure2(WebViewCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        final long start = System.currentTimeMillis();
        // Loads the default user agent ahead of time and reports how long it took
        MTWebSettings.getDefaultUserAgent(MSCEnvHelper.getContext());
        final long elapsed = System.currentTimeMillis() - start;
        WebViewWarmer warmer = WebViewWarmer.getInstance();
        Object[] args = {elapsed};
        ChangeQuickRedirect redirect = WebViewWarmer.changeQuickRedirect;
        // When PatchProxy supports this method id, the report is dispatched there. Otherwise an
        // RClosure3 carrying the warmer and the elapsed time is submitted to MSCExecutors.
        if (PatchProxy.isSupport(args, warmer, redirect, 3963701892609643659L)) {
            PatchProxy.accessDispatch(args, warmer, redirect, 3963701892609643659L);
        } else {
            MSCExecutors.submit(new RClosure3(warmer, elapsed));
        }
        // The flag is set only after the load call has returned, so a true value means the user
        // agent has already been fetched once.
        WebViewCacheManager.setUserAgentLoaded(true);
    }
}
