package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

/** The answer of writing a characteristic, packet by packet: packet {@code current} of {@code total} written. */
public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
