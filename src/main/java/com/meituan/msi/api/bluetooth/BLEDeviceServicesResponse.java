/*
 * Result carrying the list of BLEDeviceServices found, plus the inherited errMsg and errCode.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@MsiSupport
public class BLEDeviceServicesResponse extends BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<BLEDeviceServices> services;
}
