/*
 * Event payload carrying the adapter's available and discovering flags; toString renders them as
 * BluetoothAdapterStateChangeEvent{available=..., discovering=...}.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BluetoothAdapterStateChangeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean available;
    public boolean discovering;

    @Override
    public String toString() {
        return "BluetoothAdapterStateChangeEvent{available=" + this.available + ", discovering=" + this.discovering + '}';
    }
}
