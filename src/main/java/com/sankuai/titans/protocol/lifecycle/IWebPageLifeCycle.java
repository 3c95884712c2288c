package com.sankuai.titans.protocol.lifecycle;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;

/**
 * The page's points a plugin is called at.
 */
public interface IWebPageLifeCycle {

    /** A response for the page's request, or null to let the web view load it. */
    WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request);

    void onWebPageFinished(ITitansWebPageContext webPageContext, String url);
}
