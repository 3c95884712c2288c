/*
 * Result reporting whether the adapter is available and currently discovering, with the inherited
 * error fields.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BluetoothAdapterState extends BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean available;
    public boolean discovering;
}
