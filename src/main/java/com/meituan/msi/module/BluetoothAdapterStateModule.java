package com.meituan.msi.module;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.mobike.ble.BleManager;
import com.meituan.msi.api.bluetooth.BluetoothAdapterStateChangeEvent;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.dispatcher.EventDispatcher;

/** Sends "onBluetoothAdapterStateChange" to the container each time the system's adapter turns on or off. */
public class BluetoothAdapterStateModule extends BroadcastReceiver {
    public boolean registered;
    private final MsiContext context;
    private EventDispatcher dispatcher;

    public BluetoothAdapterStateModule(MsiContext context, String sceneToken) {
        this.context = context;
    }

    public void register(Context appContext, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        appContext.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registered = true;
    }

    public void unregister(Context appContext) {
        if (registered) {
            registered = false;
            appContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context appContext, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) {
            return;
        }
        BluetoothAdapterStateChangeEvent event = new BluetoothAdapterStateChangeEvent();
        event.available = state == BluetoothAdapter.STATE_ON;
        event.discovering = event.available && BleManager.getInstance().isScanning(context.getContainerInfo().containerId);
        dispatcher.dispatchEvent("onBluetoothAdapterStateChange", event);
    }
}
