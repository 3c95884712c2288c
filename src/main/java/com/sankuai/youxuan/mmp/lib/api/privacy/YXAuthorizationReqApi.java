/*
 * Handles an authorization request by its scope. For scope.phoneState it hands the callback to a
 * PhoneStatePermissionTask posted to the UI thread of the hosting MainMPActivity, and that task
 * then reports the result. Any other scope fails at once with onFail(null).
 */
package com.sankuai.youxuan.mmp.lib.api.privacy;

import android.app.Activity;

import com.meituan.android.paladin.b;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.MainMPActivity;
import com.sankuai.youxuan.PhoneStatePermissionTask;

public class YXAuthorizationReqApi extends ApiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-7445675916468471872L);
    }

    @Override
    public final void a(String apiName, Object param, IApiCallback callback) {
        YXAuthorizeParam authorizeParam = (YXAuthorizeParam) param;
        if (PatchProxy.isSupport(new Object[]{apiName, authorizeParam, callback}, this, changeQuickRedirect, -203477093556254703L)) {
            PatchProxy.accessDispatch(new Object[]{apiName, authorizeParam, callback}, this, changeQuickRedirect, -203477093556254703L);
            return;
        }
        // A null scope throws here, since equals is called on it.
        if (authorizeParam.scope.equals("scope.phoneState")) {
            Activity activity = getActivity();
            // Only a MainMPActivity host can run the request; instanceof is already false for
            // null, and either case fails.
            if (activity == null || !(activity instanceof MainMPActivity)) {
                callback.onFail(null);
                return;
            }
            MainMPActivity mainMPActivity = (MainMPActivity) activity;
            // 在页面的UI线程中申请电话状态权限
            if (PatchProxy.isSupport(new Object[]{callback}, mainMPActivity, MainMPActivity.changeQuickRedirect, -5771395920091421121L)) {
                PatchProxy.accessDispatch(new Object[]{callback}, mainMPActivity, MainMPActivity.changeQuickRedirect, -5771395920091421121L);
                return;
            }
            mainMPActivity.runOnUiThread(new PhoneStatePermissionTask(mainMPActivity, callback));
        } else {
            callback.onFail(null);
        }
    }
}
