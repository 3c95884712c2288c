/*
 * Result carrying an mtu value, which the parameter checker requires, on top of the base error
 * fields.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class BLEMTUResponse extends BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(required = true)
    public int mtu;

    /**
     * Keeps the base defaults of errMsg "ok" and errCode 0, and sets only mtu.
     */
    public BLEMTUResponse(int mtu2) {
        this.mtu = mtu2;
    }

    /**
     * super runs first, so errMsg and errCode are set even when PatchProxy dispatches the call;
     * mtu is assigned only when no dispatch happens.
     */
    public BLEMTUResponse(String str, int i, int mtu2) {
        super(str, i);
        Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(mtu2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "032f13fed51f4c446884eb2fe525e394", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "032f13fed51f4c446884eb2fe525e394");
            return;
        }
        this.mtu = mtu2;
    }
}
