package com.meituan.android.yoda.plugins;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

/**
 * Where the Yoda server is: the host that the setting {@code youxuan.api.host} names, else Yoda's own.
 */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        String host = System.getProperty(OkHttp3CallFactory.API_HOST_PROPERTY);
        return (host == null || host.isEmpty() ? "https://verify.meituan.com" : host) + "/";
    }
}
