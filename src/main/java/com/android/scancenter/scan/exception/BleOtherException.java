/*
 * Scan error with code ERROR_OTHERS (2000) and a caller-supplied message.
 */
package com.android.scancenter.scan.exception;

import androidx.annotation.NonNull;

public class BleOtherException extends BleScanException {

    public BleOtherException(@NonNull String message) {
        super(ERROR_OTHERS, message);
    }
}
