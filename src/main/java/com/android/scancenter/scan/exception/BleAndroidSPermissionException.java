package com.android.scancenter.scan.exception;

import android.support.annotation.NonNull;

public class BleAndroidSPermissionException extends BleScanException {

    public BleAndroidSPermissionException(@NonNull String message) {
        super(PERMISSION_ANDROID_S, message);
    }
}
