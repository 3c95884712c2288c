/*
 * Holds the parameters for opening the Bluetooth adapter, where mode is initialised to "central".
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class OpenBluetoothAdapterParam extends MtPrivacyParam {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String mode = "central";
}
