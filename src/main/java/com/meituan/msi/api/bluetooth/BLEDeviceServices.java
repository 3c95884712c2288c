/*
 * Describes one device service by its uuid and whether it is primary; the constructor sets both
 * values.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class BLEDeviceServices {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uuid;
    public boolean isPrimary;

    public BLEDeviceServices(String uuid, boolean isPrimary) {
        this.uuid = uuid;
        this.isPrimary = isPrimary;
    }
}
