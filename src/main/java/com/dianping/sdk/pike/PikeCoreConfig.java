package com.dianping.sdk.pike;

import android.content.Context;

import com.meituan.uuid.GetUUID;

import java.util.HashSet;
import java.util.Set;

import dianping.com.nvlinker.NVLinker;

/**
 * Pike's settings: the long-connection server (a WebSocket URL; by default the {@code /pike} path of the host
 * that the setting {@code youxuan.api.host} names) and the client-side alias cache.
 */
public class PikeCoreConfig {
    public static volatile boolean aliasCacheEnabled = true;
    public static final Set<String> aliasCacheExcludes = new HashSet<>();
    public static volatile String serverUrl;

    private static volatile Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        NVLinker.init(context, new PikeCoreConfigClosure());
    }

    public static String getUnionId() {
        return sContext == null ? "" : GetUUID.getInstance().getUUID(sContext);
    }

    public static String getServerUrl() {
        if (serverUrl != null) {
            return serverUrl;
        }
        String host = System.getProperty("youxuan.api.host");
        return host == null ? null : host.replaceFirst("^http", "ws") + "/pike";
    }
}
