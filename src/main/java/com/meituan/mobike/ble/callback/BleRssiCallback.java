package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

/** The answer of reading a connected device's signal strength. */
public abstract class BleRssiCallback {
    public abstract void onRssiSuccess(int rssi);

    public abstract void onRssiFailure(BleException exception);
}
