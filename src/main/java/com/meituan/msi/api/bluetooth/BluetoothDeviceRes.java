/*
 * Pairs a device's name with its deviceId; the constructor takes the name first and the id second.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BluetoothDeviceRes {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId;
    public String name;

    public BluetoothDeviceRes(String str, String str2) {
        this.name = str;
        this.deviceId = str2;
    }
}
