/*
 * Final scan error with code PERMISSION_MISS (1060) and a fixed message.
 */
package com.android.scancenter.scan.exception;

public final class BlePermissionException extends BleScanException {

    public BlePermissionException() {
        super(PERMISSION_MISS, "蓝牙合规权限缺失，permission.BLUETOOTH or permission.BLUETOOTH_ADMIN");
    }
}
