package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;

import com.meituan.android.paybase.utils.StorageUtils;

/**
 * The fingerprint pay data kept on the device.
 */
public class FingerprintUtils {

    /** The fingerprint pay data stored for the user, or the default when fingerprint pay was never set up. */
    public static String getLocalFingerprint(Context context, String defaultValue) {
        return StorageUtils.getStorage("mpay_fingerprint").getString("local_fingerprint", defaultValue);
    }
}
