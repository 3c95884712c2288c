package com.meituan.grocery.common.knb.titans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.apimodel.a;
import com.dianping.titansmodel.apimodel.e;
import com.dianping.titansmodel.g;
import com.dianping.titansmodel.i;
import com.meituan.passport.UserCenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The app's performer of the app-service bridges: account calls go to the sign-in (UserCenter),
 * pay calls to the cashier. The app has no photo/media upload, media player or mini-program
 * sharing, so those answer not supported.
 */
public class GroceryJSBPerformer implements BridgeManager.JSBPerformer {

    public static final int ERR_NOT_LOGIN = 401;
    public static final int ERR_UNPAID = 402;
    public static final int ERR_NOT_SUPPORTED = 501;
    public static final int REQ_CASHIER = 17;
    /** The cashier host (MTCashierActivity) that takes an order's tradeno and pay_token. */
    public static final String CASHIER_URI = "imeituan://www.meituan.com/cashier/launch";

    /** Makes sure the user is signed in (signing in if not) and answers with the bound type. */
    @Override
    public void bind(final a args, final DelegatedJsHandler<a, Object> handler) {
        final UserCenter userCenter = UserCenter.getInstance(context(handler));
        if (userCenter.isLogin()) {
            handler.successCallback(null);
            return;
        }
        userCenter.loginEventObservable().first().subscribe(new Action1<UserCenter.LoginEvent>() {
            @Override
            public void call(UserCenter.LoginEvent event) {
                if (event.type == UserCenter.LoginEventType.login) {
                    handler.successCallback(null);
                } else {
                    handler.failCallback(ERR_NOT_LOGIN, "not login");
                }
            }
        });
        userCenter.startLoginActivity(context(handler));
    }

    @Override
    public void logout(DelegatedJsHandler<JSONObject, g> handler) {
        UserCenter.getInstance(context(handler)).logout();
        g result = new g();
        result.success = true;
        handler.successCallback(result);
    }

    /** Opens the cashier with the order and answers when it closes: paid, or unpaid. */
    @Override
    public void pay(e args, final DelegatedJsHandler<e, Object> handler) {
        Uri uri = Uri.parse(CASHIER_URI).buildUpon()
                .appendQueryParameter("tradeno", args.tradeno)
                .appendQueryParameter("pay_token", args.payToken)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context(handler).getPackageName());
        handler.startActivityForResult(intent, REQ_CASHIER, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                handler.successCallback(null);
            } else {
                handler.failCallback(ERR_UNPAID, "unpaid");
            }
        });
    }

    @Override
    public void uploadPhoto(com.dianping.titansmodel.apimodel.g args, DelegatedJsHandler<com.dianping.titansmodel.apimodel.g, i> handler) {
        handler.failCallback(ERR_NOT_SUPPORTED, "uploadPhoto not supported");
    }

    @Override
    public void perform(int performerId, JSONObject args, DelegatedJsHandler<JSONObject, JSONObject> handler) {
        handler.failCallback(ERR_NOT_SUPPORTED, "performer " + performerId + " not supported");
    }

    /** Bind (7), logout (16) and pay (17) are carried out here. */
    @Override
    public boolean isCommonSupported(int id) {
        return id == 7 || id == 16 || id == 17;
    }

    private static Context context(DelegatedJsHandler<?, ?> handler) {
        return handler.jsHost().getContext();
    }
}
