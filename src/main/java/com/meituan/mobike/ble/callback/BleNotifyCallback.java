package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

/** The answer of turning a characteristic's notifications on or off. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);
}
