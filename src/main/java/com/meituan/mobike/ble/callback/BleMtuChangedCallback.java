package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

/** The answer of asking a connected device for another MTU: the MTU it took. */
public abstract class BleMtuChangedCallback {
    public abstract void onMtuChanged(int mtu);

    public abstract void onSetMtuFailure(BleException exception);
}
