package com.meituan.grocery.common.knb.titans;

import android.content.Context;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansadapter.js.PayCenter;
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

    @Override
    public void pay(e args, DelegatedJsHandler<e, Object> handler) {
        if (PayCenter.pay(context(handler), args.tradeno, args.payToken)) {
            handler.successCallback(null);
        } else {
            handler.failCallback(ERR_UNPAID, "unpaid");
        }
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
