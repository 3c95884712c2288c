package com.meituan.msi.api.bluetooth;

import com.meituan.msi.log.MsiLog;

/** The Bluetooth APIs' log. */
final class BluetoothLogger {
    private BluetoothLogger() {
    }

    static void log(String tag, String msg) {
        MsiLog.log("bluetooth " + tag + ": " + msg);
    }
}
