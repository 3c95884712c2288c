package com.meituan.msi.module;

import android.content.Context;

import com.meituan.msi.api.bluetooth.BluetoothDevices;
import com.meituan.msi.dispatcher.EventDispatcher;

/** Sends "onBluetoothDeviceFound" to the container that registered it: each devices found by a discovery. */
public class BluetoothDeviceFoundModule {
    private EventDispatcher dispatcher;

    public void register(Context appContext, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void unregister(Context appContext) {
        dispatcher = null;
    }

    public void onDeviceFound(BluetoothDevices event) {
        EventDispatcher current = dispatcher;
        if (current != null) {
            current.dispatchEvent("onBluetoothDeviceFound", event);
        }
    }
}
