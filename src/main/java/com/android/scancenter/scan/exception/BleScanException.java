/*
 * Base of the scan errors: an unchecked exception that carries a numeric code, read back with
 * getCode, next to its message. Subclasses such as BleOtherException pass in one of the constants
 * below.
 */
package com.android.scancenter.scan.exception;

import androidx.annotation.NonNull;

public abstract class BleScanException extends IllegalStateException {

    public static final int FREQUENT = 1001;

    public static final int BLUETOOTH_DISALLOW = 1010;

    public static final int REPEATED = 1020;

    public static final int NO_LOCATION_PERMISSION = 1030;

    public static final int GPS_DISABLED = 1040;

    public static final int ILLEGAL_TYPE = 1050;

    public static final int PERMISSION_MISS = 1060;

    public static final int PERMISSION_ANDROID_S = 1070;


    public static final int ERROR_PRIVACY = 1080;


    public static final int ERROR_OTHERS = 2000;

    private final int code;

    public BleScanException(int code, @NonNull String message) {
        // The message joins its parts with no separator after "msg", so code 2000 with message "x"
        // gives "code = 2000msgx".
        super("code = " + code + "msg" + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
