package com.sankuai.titans.protocol.lifecycle;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;

/**
 * An {@link IWebPageLifeCycle} that does nothing at any point; plugins override the points they need.
 */
public class WebPageLifeCycleAdapter implements IWebPageLifeCycle {

    @Override
    public WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onWebPageFinished(ITitansWebPageContext webPageContext, String url) {
    }
}
