/*
 * Holds the parameters of a BLE characteristic write: device, service and characteristic ids plus
 * the String value, with all four annotated as required for the parameter checker.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class WriteBLECharacteristicParam extends MtPrivacyParam {

    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiParamChecker(required = true)
    public String deviceId;

    @MsiParamChecker(required = true)
    public String serviceId;

    @MsiParamChecker(required = true)
    public String characteristicId;

    @MsiParamChecker(required = true)
    public String value;
}
