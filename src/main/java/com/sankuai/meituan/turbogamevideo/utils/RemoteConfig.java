package com.sankuai.meituan.turbogamevideo.utils;

/** The reward page's address and title-bar flag, from the same remote config as {@link ConfigUtils}. */
public class RemoteConfig {
    public static String getRewardPageUrl() {
        return ConfigUtils.config().optString("rewardPageUrl", "");
    }

    public static int getNoTitleBarFlag() {
        return ConfigUtils.config().optInt("noTitleBar", 1);
    }
}
