/*
 * Event payload for a characteristic value change, carrying the device, service and characteristic
 * ids with the value as a string.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BLECharacteristicValueChangeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String characteristicId;
    public String deviceId;
    public String serviceId;
    public String value;
}
