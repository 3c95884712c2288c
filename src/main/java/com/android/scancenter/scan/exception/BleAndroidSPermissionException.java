/*
 * Scan error with code PERMISSION_ANDROID_S (1070) and a message the caller supplies.
 */
package com.android.scancenter.scan.exception;

import androidx.annotation.NonNull;

public class BleAndroidSPermissionException extends BleScanException {

    public BleAndroidSPermissionException(@NonNull String message) {
        super(PERMISSION_ANDROID_S, message);
    }
}
