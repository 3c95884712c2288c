package com.sankuai.titans.protocol.lifecycle;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;

/**
 * A plugin of the web container: told when Titans is ready, and called at the container's and
 * the page's points through its life-cycles (either may be null).
 */
public interface ITitansPlugin {

    void onTitansReady(ITitansContext titansContext);

    IContainerLifeCycle getContainerLifeCycle();

    IWebPageLifeCycle getWebPageLifeCycle();

    /** A view for the debug panel, or null. */
    View getDebugItem(Activity activity);
}
