/*
 * Result carrying the list of Characteristics found, plus the errMsg and errCode inherited from
 * BaseBlueToothApiResult.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@MsiSupport
public class BLEDeviceCharacteristicsResponse extends BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Characteristics> characteristics;
}
