package com.sankuai.youxuan.util;

/** The app's build-time switches. */
public class AppConfigUtils {

    /** BetterLink launch-link timing is on in this build. */
    private static final boolean BETTER_LINK_ENABLED = true;

    public static boolean isBetterLinkEnabled() {
        return BETTER_LINK_ENABLED;
    }
}
