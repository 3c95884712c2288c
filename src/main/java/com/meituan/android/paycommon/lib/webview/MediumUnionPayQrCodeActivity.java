/*
 * Entry activity for a union QR code link: it takes the QR URL from the intent data, makes sure
 * the user is logged in, then starts UnionPayQrCodeWebViewActivity with that URL and closes
 * itself. onCreate also registers a DowngradeConfigListener for the domain white list config key.
 * If the user is already logged in, openWebView runs at once. Otherwise the provider's login
 * screen opens, and a login event stream decides the outcome: a login event opens the web view
 * once, and a cancel event closes the activity. onRestart covers a return from login without
 * logging in, and onDestroy releases the subscription.
 */
package com.meituan.android.paycommon.lib.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.utils.RootUtils;
import com.meituan.android.paycommon.lib.Downgrade.DowngradeConfigListener;
import com.meituan.android.paycommon.lib.Downgrade.DowngradeManager;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediumUnionPayQrCodeActivity extends PayBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only when onCreate launches the login screen; onRestart uses it to tell a return from
     * that screen apart from other restarts.
     */
    public boolean loginRequested;

    /**
     * Starts true and is cleared on the first login event, so repeated login events open the web
     * view at most once.
     */
    public boolean loginPending = true;

    /**
     * Stays null when the intent data has no '=' to split on; openWebView then starts nothing.
     */
    public String qrCodeUrl;

    public Subscription loginSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DowngradeManager downgradeManager = DowngradeManager.getInstance();
        Context applicationContext = getApplicationContext();
        // On rooted devices the config debug flag for this key is set to the opposite of
        // DowngradeManager.isProduction.
        if (RootUtils.isRooted(applicationContext)) {
            Horn.debug(applicationContext,
                    "mt_unionpay_domain_white_list",
                    !DowngradeManager.isProduction);
        }
        //注册回调监听
        Horn.register("mt_unionpay_domain_white_list",
                new DowngradeConfigListener(downgradeManager));

        // Everything after the first '=' is the QR URL; the limit of 2 keeps any later '=' inside
        // it, e.g. data a=b=c splits into a and b=c, so qrCodeUrl becomes b=c. A missing intent,
        // empty data or data with no '=' only logs an event, and the flow continues.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getDataString())
                || getIntent().getDataString().split("=", 2).length < 2) {
            AnalyseUtils.logEvent("b_8jsovuev", new AnalyseUtils.Builder()
                    .put("info", "互联互通二维码url获取失败")
                    .params);
        } else {
            String qrCodeUrlMsg = getIntent().getDataString();
            qrCodeUrl = qrCodeUrlMsg.split("=", 2)[1];
        }

        if (isLoggedIn()) {
            openWebView();
        } else {
            // With no provider or login handle there is no way to log in, so the activity closes.
            if (MTPayConfig.getProvider() != null && MTPayConfig.getProvider().getAccountLogin() != null) {
                loginRequested = true;
                MTPayConfig.getProvider().getAccountLogin().login(MediumUnionPayQrCodeActivity.this);
            } else {
                finish();
            }
        }

        // Events are observed on the main thread because the handler calls finish and starts an
        // activity.
        Observable<UserCenter.LoginEvent> loginEvents = UserCenter.getInstance(getApplicationContext()).loginEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        loginSubscription = loginEvents.subscribe(new Subscriber<UserCenter.LoginEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onNext(UserCenter.LoginEvent loginEvent) {
                if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, false, "439de6c09882efdb27d3f6e055faa2ef", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, false, "439de6c09882efdb27d3f6e055faa2ef");
                    return;
                }

                if (loginEvent.type == UserCenter.LoginEventType.cancel) {
                    // login canceled, close payment activity
                    AnalyseUtils.logEvent("b_8jsovuev", new AnalyseUtils.Builder()
                            .put("info", "互联互通_登陆取消")
                            .params);
                    finish();
                } else if (loginEvent.type == UserCenter.LoginEventType.login) {
                    if (loginPending) {
                        loginPending = false;
                        openWebView();
                    }
                }
            }
        });
    }


    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33209587620473a9c777db9eee81fdea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33209587620473a9c777db9eee81fdea");
            return;
        }
        super.onRestart();
        // login requested but cancelled, close payment activity
        if (!isLoggedIn() && loginRequested) {
            this.finish();
        }
    }

    private boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56763d9145305c7fa3dca39ec08baf56", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56763d9145305c7fa3dca39ec08baf56");
        }
        // False whenever the provider or its login handle is missing, not only when the user is
        // logged out.
        return MTPayConfig.getProvider() != null && MTPayConfig.getProvider().getAccountLogin() != null && MTPayConfig.getProvider().getAccountLogin().isLogin(this);
    }

    private void openWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7edccf8a10d2c24c5b7689cb880c95be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7edccf8a10d2c24c5b7689cb880c95be");
            return;
        }
        // With no QR URL nothing is started, but the activity still finishes below.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            Intent intent = new Intent(this, UnionPayQrCodeWebViewActivity.class);
            // Limits the intent to this app's own package.
            intent.setPackage(this.getPackageName());
            intent.putExtra("url", qrCodeUrl);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4efa60362af561b927ffa8640dfecf99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4efa60362af561b927ffa8640dfecf99");
            return;
        }
        super.onDestroy();

        // Unsubscribing stops later login events from calling finish or openWebView on a destroyed
        // activity.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }
}
