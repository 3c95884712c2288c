/*
 * Registers the web proxy feature with the Titans plugin framework. It supplies a container
 * lifecycle that sets the proxy URL and a page lifecycle that routes requests through it, with no
 * ready-time setup or debug view.
 */
package com.sankuai.titans.proxy.webproxy;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

@TitansPlugin(events = {}, name = "WebProxyPlugin", version = "20.10.8")
public class WebProxyPlugin implements ITitansPlugin {
    @Override
    public void onTitansReady(ITitansContext titansContext) {
    }

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        // Each call returns a fresh lifecycle object, but all of them share state through the
        // WebProxyManager singleton.
        return new WebProxyContainerLifeCycle();
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        return new WebProxyPageLifeCycle();
    }

    @Override
    public View getDebugItem(Activity activity) {
        return null;
    }

}
