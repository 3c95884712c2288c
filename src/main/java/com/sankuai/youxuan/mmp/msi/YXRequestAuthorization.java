/*
 * Exposes requestNotificationAuthorization as a custom MSI API in the "youxuan" scope. It starts
 * the third-party push service through the PushStartServiceRunnable singleton and answers with
 * granted=true. If any exception is thrown along the way, it answers with code 500 and the
 * exception's message instead.
 */
package com.sankuai.youxuan.mmp.msi;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.MsiCustomContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.init.main.PushStartServiceRunnable;
import com.sankuai.youxuan.util.Logger;

public class YXRequestAuthorization implements IMsiCustomApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(8398802720323387670L);
    }

    @MsiApiMethod(name = "requestNotificationAuthorization", response = RequestNotificationAuthorizationResponse.class,
            scope = "youxuan")
    public void requestNotificationAuthorization(MsiCustomContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,
                -4713755648474416252L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                    -4713755648474416252L);
            return;
        }
        try {
            PushStartServiceRunnable pushThirdPartyStart = PushStartServiceRunnable.getInstance();
            Logger.log("PushStartServiceRunnable", "call requestNotificationAuthorization");
            pushThirdPartyStart.startThirdPushService();
            // Reports granted=true as soon as startThirdPushService returns without throwing.
            // Nothing else about the outcome is checked.
            context.a(new RequestNotificationAuthorizationResponse(true));
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage may be null, in which case the text ends in "null". The stack trace is
            // printed before this error reply is sent.
            context.a(500, "request push access error: " + e.getMessage());
        }
    }


}
