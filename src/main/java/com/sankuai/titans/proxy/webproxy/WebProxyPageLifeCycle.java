/*
 * Intercepts each WebView resource request and, only while WebProxyManager holds a proxy URL,
 * answers it with the response the manager fetches. Otherwise it returns null, so the WebView
 * loads the request itself.
 */
package com.sankuai.titans.proxy.webproxy;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;

import java.io.IOException;

public class WebProxyPageLifeCycle extends WebPageLifeCycleAdapter {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request) {
        if (!WebProxyManager.getInstance().enableProxy()) {
            return null;
        }

        try {
            return WebProxyManager.getInstance().getProxyResponse(request);
        } catch (IOException e) {
            // A failed fetch is reported through the statistics service instead of being thrown.
            // The method then falls through to the null below, so the page loads the request
            // directly.
            webPageContext.getContainerContext()
                    .getTitansContext()
                    .getServiceManager()
                    .getStatisticsService()
                    .reportClassError("WebProxyPageLifeCycle", "onWebShouldInterceptRequest", e);
        }
        return null;
    }
}
