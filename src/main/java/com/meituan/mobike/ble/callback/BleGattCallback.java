package com.meituan.mobike.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.mobike.ble.exception.BleException;

/** A connection's callback: connected (services discovered), failed, disconnected, and the GATT events that follow. */
public abstract class BleGattCallback extends BluetoothGattCallback {
    public abstract void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);

    public abstract void onConnectFail(BleDevice device, BleException exception);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
