/*
 * Response that AppWidget.requestPin returns to the caller.
 */
package com.sankuai.youxuan.widget.msi;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class RequestPinResult {
    static {
        b.a(-2434619225612048420L);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only means the pin request was handed to the system; whether the user actually added
     * the widget is reported later by PinSuccessBroadcastReceiver.
     */
    public boolean isSuccess;

    public RequestPinResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
