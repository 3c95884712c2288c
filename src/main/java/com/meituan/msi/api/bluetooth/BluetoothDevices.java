/*
 * Result carrying a batch of BluetoothDeviceDetail entries; the scan callback sends one or several
 * in each report.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@MsiSupport
public class BluetoothDevices extends BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<BluetoothDeviceDetail> devices;
}
