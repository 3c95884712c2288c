package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** The Bluetooth adapter as a privacy wrapper: passes its calls to {@link BluetoothAdapter}, under the caller's scene token. */
public class MtBluetoothAdapter {
    private final BluetoothAdapter adapter;

    public MtBluetoothAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    public BluetoothDevice getRemoteDevice(String address) {
        return adapter.getRemoteDevice(address);
    }
}
