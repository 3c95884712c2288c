/*
 * Holds the parameters for changing a BLE link's MTU: a required device id and a required int mtu,
 * which is bounded by its checker annotation.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class SetBLEMTUParam extends MtPrivacyParam {

    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiParamChecker(required = true)
    public String deviceId;

    //范围为22 - 512
    @MsiParamChecker(min = 22, max = 512, required = true)
    public int mtu;
}
