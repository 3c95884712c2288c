package com.meituan.mobike.ble.exception;

/** The characteristic does not support this operation. */
public class CharacteristicPropertyNotSupport extends BleException {
    public CharacteristicPropertyNotSupport() {
        super(ERROR_CODE_OTHER, "the characteristic does not support this operation");
    }
}
