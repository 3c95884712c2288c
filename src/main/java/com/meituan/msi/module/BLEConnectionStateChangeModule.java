package com.meituan.msi.module;

import android.content.Context;

import com.meituan.msi.api.bluetooth.BLEConnectionStateChangeEvent;
import com.meituan.msi.dispatcher.EventDispatcher;

/** Sends "onBLEConnectionStateChange" to the container that registered it: each change of a device's connection. */
public class BLEConnectionStateChangeModule {
    private EventDispatcher dispatcher;

    public void register(Context appContext, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void unregister(Context appContext) {
        dispatcher = null;
    }

    public void notifyStateChange(BLEConnectionStateChangeEvent event) {
        EventDispatcher current = dispatcher;
        if (current != null) {
            current.dispatchEvent("onBLEConnectionStateChange", event);
        }
    }
}
