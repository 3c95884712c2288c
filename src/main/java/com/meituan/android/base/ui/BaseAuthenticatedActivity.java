/*
 * Base activity that follows the shared UserCenter login state. onCreate subscribes to its login
 * event stream and sends login events to onLogin and cancel events to onLoginCanceled, which
 * closes the activity by default. Subclasses use logined to check state and requestLogin to open
 * the sign-in screen. This class reacts to the outcome only through that subscription, which lives
 * from onCreate to onDestroy. Each guarded method first asks PatchProxy whether a redirect applies
 * and, if so, returns the dispatched result instead of running its body.
 */
package com.meituan.android.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

public class BaseAuthenticatedActivity extends com.sankuai.android.spawn.base.BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCenter userCenter;
    public Subscription loginSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userCenter = UserCenter.getInstance(getApplicationContext());
        // The subscription is stored so onDestroy can end it. Event types other than login and
        // cancel fall through both branches and are ignored.
        loginSubscription = userCenter.loginEventObservable().subscribe(new rx.functions.Action1<UserCenter.LoginEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(UserCenter.LoginEvent loginEvent) {
                if (loginEvent.type == UserCenter.LoginEventType.login) {
                    onLogin();
                } else if (loginEvent.type == UserCenter.LoginEventType.cancel) {
                    onLoginCanceled();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops any later login event from reaching a
        // destroyed activity. The field is set only in onCreate, so this assumes onCreate ran.
        loginSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Empty hook for subclasses, called on each login event received while subscribed.
     */
    public void onLogin() {
    }

    public boolean logined() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "554f10be77cf0810fa401b7a6a41324e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "554f10be77cf0810fa401b7a6a41324e")).booleanValue();
        }
        return userCenter.isLogin();
    }

    public void requestLogin() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "4a1eb138f3c01dc0b18169735659b7bd", 4611686018427387904L)) {
            // Builds a sign-in deep link from the scheme, authority and signin path and fires it
            // as a DEFAULT-category VIEW intent. Whichever activity handles that link opens, and
            // nothing here waits for a result.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("imeituan");
            builder.authority("www.meituan.com");
            builder.appendEncodedPath("signin");
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setAction("android.intent.action.VIEW");
            intent.setData(builder.build());
            startActivity(intent);
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "4a1eb138f3c01dc0b18169735659b7bd");
    }

    public void onLoginCanceled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4f1a0c87bee2619d62301f59351fe62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4f1a0c87bee2619d62301f59351fe62d");
            return;
        }
        // By default a cancelled login closes this activity, and subclasses can override this to
        // stay open.
        finish();
    }
}
