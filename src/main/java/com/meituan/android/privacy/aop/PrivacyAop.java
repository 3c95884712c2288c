package com.meituan.android.privacy.aop;

/**
 * Marks for the privacy SDK's audit of sensitive calls made while a screen handles an activity
 * result. No audit runs on this build, so the marks have nothing to record.
 */
public final class PrivacyAop {

    private PrivacyAop() {
    }

    public static void beforeActivityResult() {
    }

    public static void afterActivityResult() {
    }
}
