package com.meituan.mmp.lib.config;

import com.meituan.mmp.main.MMPEnvHelper;

/** One mini program's config in its container: its id. */
public class AppConfig {
    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    /** Whether the mini program is one of the host app's own. */
    public boolean isInnerApp() {
        return MMPEnvHelper.innerAppIds.contains(appId);
    }
}
