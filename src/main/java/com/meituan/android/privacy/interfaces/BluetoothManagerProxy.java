package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import java.util.List;

/** The Bluetooth manager as a privacy wrapper: passes its calls to {@link BluetoothManager}. */
public class BluetoothManagerProxy {
    private final BluetoothManager manager;

    public BluetoothManagerProxy(BluetoothManager manager) {
        this.manager = manager;
    }

    public List<BluetoothDevice> getConnectedDevices(int profile) {
        return manager.getConnectedDevices(profile);
    }
}
