package com.sankuai.titans.protocol.services;

import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;

/**
 * How a business sets up one Titans container: its own plugin, where the page URL comes from,
 * the container's scheme and whether it shows a title bar.
 */
public abstract class IContainerAdapter {

    /** The business's plugin for this container only, or null. */
    public ITitansPlugin getBusinessPlugin() {
        return null;
    }

    /** The argument of the container's bundle that holds the page URL. */
    public String h5UrlParameterName() {
        return "url";
    }

    public abstract String scheme();

    public boolean showTitleBar() {
        return true;
    }
}
