/*
 * Copies the app's proxy URL into the shared WebProxyManager singleton each time a container is
 * created, which switches request proxying on or off.
 */
package com.sankuai.titans.proxy.webproxy;

import android.text.TextUtils;

import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.lifecycle.ContainerLifeCycleAdapter;

public class WebProxyContainerLifeCycle extends ContainerLifeCycleAdapter {

    @SuppressWarnings("all")
    @Override
    public void onContainerCreated(ITitansContainerContext containerContext) {
        super.onContainerCreated(containerContext);
        String proxyUrl = containerContext.getTitansContext().getAppInfo().proxyUrl();
        // A null URL becomes "", which enableProxy treats as off; each later container overwrites
        // this value for every page.
        WebProxyManager.getInstance().setProxyUrl(TextUtils.isEmpty(proxyUrl) ? "" : proxyUrl);
    }
}
