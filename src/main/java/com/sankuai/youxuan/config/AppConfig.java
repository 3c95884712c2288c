package com.sankuai.youxuan.config;

import com.meituan.android.base.BaseConfig;

/** The app's build config: its channel and UTM values, and its feature switches. */
public class AppConfig {
    /** Whether the home looks for a share password in the clipboard. */
    public static boolean detectCommandEnabled = true;
    public static String channel = BaseConfig.channel;
    public static String utmSource = channel;
    public static String utmTerm = AppConstants.appVersion;
    public static String utmContent = BaseConfig.uuid;
}
