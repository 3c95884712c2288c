/*
 * Event payload reporting whether the device identified by deviceId is now connected.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BLEConnectionStateChangeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId;
    public boolean connected;
}
