package com.meituan.grocery.common.knb.preload;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;

/**
 * The preload screen's plugin: answers the page's requests with what {@link PreloadResManager}
 * fetched ahead, and allows going back once the page has loaded.
 */
public class PreloadPlugin implements ITitansPlugin {

    public final String url;
    public volatile boolean canBack;

    public PreloadPlugin(String url) {
        this.url = url;
    }

    @Override
    public void onTitansReady(ITitansContext titansContext) {
    }

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        return new WebPageLifeCycleAdapter() {
            @Override
            public WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request) {
                WebResourceResponse response = PreloadResManager.getInstance().get(request.getUrl().toString());
                if (response != null) {
                    PreloadResManager.log("preloaded: " + request.getUrl());
                }
                return response;
            }

            @Override
            public void onWebPageFinished(ITitansWebPageContext webPageContext, String finishedUrl) {
                canBack = true;
            }
        };
    }

    @Override
    public View getDebugItem(Activity activity) {
        return null;
    }
}
