package com.meituan.android.paybase.utils;

import android.content.Context;

import java.io.File;

/**
 * Tells whether the device is rooted: an {@code su} binary on one of the system paths.
 */
public class RootUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};

    public static boolean isRooted() {
        return isRooted(null);
    }

    public static boolean isRooted(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** "1" on a rooted device, else "0", as the pay requests carry it. */
    public static String getRootStatus(Context context) {
        return isRooted(context) ? "1" : "0";
    }
}
