package com.meituan.mobike.ble.exception;

/** The device has no such service. */
public class NoServiceException extends BleException {
    public NoServiceException() {
        super(ERROR_CODE_OTHER, "the device has no such service");
    }
}
