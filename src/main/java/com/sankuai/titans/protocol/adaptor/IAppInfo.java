package com.sankuai.titans.protocol.adaptor;

/**
 * The app's settings for the container.
 */
public interface IAppInfo {

    /** The web proxy that pages' requests go through, or empty for none. */
    String proxyUrl();
}
