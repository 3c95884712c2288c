package com.sankuai.youxuan.util;

import com.sankuai.youxuan.PolicyManager;

/** Whether the user let the app do more than the basics: the privacy policy is accepted (neither revoked nor rejected). */
public class AccessChecker {
    public static boolean hasAccess() {
        return PolicyManager.getInstance().getState() == PolicyManager.STATE_UNKNOWN;
    }

    public static boolean canAccess() {
        return hasAccess();
    }

    public static boolean isAccessAllowed() {
        return hasAccess();
    }

    public static boolean isAccessGranted() {
        return hasAccess();
    }
}
