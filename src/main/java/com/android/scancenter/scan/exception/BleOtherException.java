package com.android.scancenter.scan.exception;

import android.support.annotation.NonNull;

public class BleOtherException extends BleScanException {

    public BleOtherException(@NonNull String message) {
        super(ERROR_OTHERS, message);
    }
}
