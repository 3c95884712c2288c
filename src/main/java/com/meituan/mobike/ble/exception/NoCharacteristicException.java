package com.meituan.mobike.ble.exception;

/** The service has no such characteristic. */
public class NoCharacteristicException extends BleException {
    public NoCharacteristicException() {
        super(ERROR_CODE_OTHER, "the service has no such characteristic");
    }
}
