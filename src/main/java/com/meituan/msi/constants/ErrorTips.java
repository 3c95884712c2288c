package com.meituan.msi.constants;

/** The errors that the Bluetooth APIs answer, with the codes that mini-program pages know. */
public enum ErrorTips {
    BLUETOOTH_NOT_INIT(10000, "not init"),
    BLUETOOTH_NOT_AVAILABLE(10001, "not available"),
    BLUETOOTH_NO_DEVICE(10002, "no device"),
    BLUETOOTH_NO_CONNECTION_FAIL(10003, "connection fail"),
    BLUETOOTH_NO_SERVICE(10004, "no service"),
    BLUETOOTH_NO_CHARACTERISTIC(10005, "no characteristic"),
    BLUETOOTH_PROPERTY_NOT_SUPPORT(10007, "property not support"),
    BLUETOOTH_SYSTEM_ERROR(10008, "system error"),
    BLUETOOTH_SYSTEM_NOT_SUPPORT(10009, "system not support"),
    BLUETOOTH_INVALID_DATA(10013, "invalid data");

    public final int errorCode;
    public final String errorMsg;

    ErrorTips(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
