/*
 * Scan error with code ERROR_PRIVACY (1080) and a fixed message.
 */
package com.android.scancenter.scan.exception;

public class BlePrivacyException extends BleScanException {

    public BlePrivacyException() {
        super(ERROR_PRIVACY, "集团蓝牙合规失败");
    }
}
