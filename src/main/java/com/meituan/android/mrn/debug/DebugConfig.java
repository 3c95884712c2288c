package com.meituan.android.mrn.debug;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug settings of MRN: the dev server host bundles load from, globally and per bundle, kept in the
 * CIPS store "mrn_debug".
 */
public class DebugConfig {
    public static final DebugConfig INSTANCE = new DebugConfig();

    public Map<String, ServerHostInfo> serverHostInfos = new HashMap<>();

    public static class ServerHostInfo {
        public boolean enabled;
        public String serverHost;
    }

    private static CIPStorageCenter store() {
        return CIPStorageCenter.instance(AppContextProvider.getContext(), "mrn_debug");
    }

    public ServerHostInfo getServerHostInfo(String bundleName) {
        ServerHostInfo info = serverHostInfos.get(bundleName);
        if (info == null) {
            info = JsonUtils.fromJson(store().getString("server_host_" + bundleName, null), ServerHostInfo.class);
        }
        return info != null ? info : new ServerHostInfo();
    }

    public void setServerHostInfo(String bundleName, ServerHostInfo info) {
        serverHostInfos.put(bundleName, info);
        store().setString("server_host_" + bundleName, JsonUtils.toJson(info));
    }

    public void setDebugServerHost(String host) {
        store().setString("debug_http_host", host);
    }
}
