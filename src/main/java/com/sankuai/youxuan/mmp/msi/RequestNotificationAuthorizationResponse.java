/*
 * Carries the result of the notification-authorization MSI call: a granted flag plus an optional
 * error message and code. The three constructors set none, one or all of these fields.
 */
package com.sankuai.youxuan.mmp.msi;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class RequestNotificationAuthorizationResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String errMsg;
    public int errno;

    public boolean granted;

    static {
        b.a(3806461679890262092L);
    }

    public RequestNotificationAuthorizationResponse() {

    }

    /**
     * errMsg stays null and errno stays 0, so only the flag is meaningful.
     */
    public RequestNotificationAuthorizationResponse(boolean granted) {
        this.granted = granted;
    }

    public RequestNotificationAuthorizationResponse(String errMsg, int errno, boolean granted) {
        // The flag is boxed as a Byte, 1 or 0. If dispatch happens, the constructor returns before
        // any field is set, leaving the defaults.
        if (PatchProxy.isSupport(new Object[]{errMsg, errno, Byte.valueOf(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1084217654568427776L)) {
            PatchProxy.accessDispatch(new Object[]{errMsg, errno, Byte.valueOf(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1084217654568427776L);
            return;
        }
        this.errMsg = errMsg;
        this.errno = errno;
        this.granted = granted;
    }
}
