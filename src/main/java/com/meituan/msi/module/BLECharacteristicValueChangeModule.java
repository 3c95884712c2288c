package com.meituan.msi.module;

import android.content.Context;

import com.meituan.msi.api.bluetooth.BLECharacteristicValueChangeEvent;
import com.meituan.msi.dispatcher.EventDispatcher;

/** Sends "onBLECharacteristicValueChange" to the container that registered it: each value a connected device's characteristic reads, changes or was written. */
public class BLECharacteristicValueChangeModule {
    private EventDispatcher dispatcher;

    public void register(Context appContext, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void unregister(Context appContext) {
        dispatcher = null;
    }

    public void notifyValueChange(BLECharacteristicValueChangeEvent event) {
        EventDispatcher current = dispatcher;
        if (current != null) {
            current.dispatchEvent("onBLECharacteristicValueChange", event);
        }
    }
}
