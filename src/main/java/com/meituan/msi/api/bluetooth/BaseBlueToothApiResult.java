/*
 * Provides the common result shape for the Bluetooth API: an errMsg and errCode pair that defaults
 * to "ok" and 0. Constructors override one or both fields, and parseErrorTip copies them from an
 * ErrorTips value. Subclasses add their own payload fields on top.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.constants.ErrorTips;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class BaseBlueToothApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String errMsg = "ok";
    public int errCode = 0;

    public BaseBlueToothApiResult() {
        this.errMsg = "ok";
        this.errCode = 0;
    }

    /**
     * Sets only the message; with this form errCode stays 0.
     */
    public BaseBlueToothApiResult(String str) {
        this.errMsg = str;
        this.errCode = 0;
    }

    public BaseBlueToothApiResult(String str, int i) {
        this.errMsg = str;
        this.errCode = i;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public int getErrCode() {
        return this.errCode;
    }

    /**
     * Copies the tip's errorMsg and errorCode into a new result. A null errorTips throws
     * NullPointerException unless PatchProxy dispatches the call.
     */
    public static BaseBlueToothApiResult parseErrorTip(ErrorTips errorTips) {
        Object[] objArr = {errorTips};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ed501b06d72df3a76e71c84475192a27", 4611686018427387904L)) {
            return (BaseBlueToothApiResult) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ed501b06d72df3a76e71c84475192a27");
        }
        return new BaseBlueToothApiResult(errorTips.errorMsg, errorTips.errorCode);
    }
}
