package com.meituan.android.paycommon.lib.fingerprint;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Readies fingerprint pay on a verify page: whether the phone can verify by fingerprint.
 */
public class FingerprintHelper {

    public static boolean prepare(Activity activity) {
        return activity != null && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
