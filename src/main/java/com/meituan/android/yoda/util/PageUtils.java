package com.meituan.android.yoda.util;

/**
 * Whether Yoda runs as an outside SDK (its pages then open in the host's router) or inside this app.
 */
public final class PageUtils {

    private PageUtils() {
    }

    /** Yoda is part of this app. */
    public static boolean isExternalMode() {
        return false;
    }
}
