/*
 * Scan error with code NO_LOCATION_PERMISSION (1030) and a fixed message.
 */
package com.android.scancenter.scan.exception;

public class BleLocationPermissionError extends BleScanException {

    public BleLocationPermissionError() {
        super(NO_LOCATION_PERMISSION, "Android M 开始蓝牙扫描 需要定位权限或合规权限失败");
    }
}
