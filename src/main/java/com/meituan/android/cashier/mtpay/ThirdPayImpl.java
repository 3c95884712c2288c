/*
 * Starts a direct third-party payment for a cashier screen and routes the outcome back to that
 * screen. setPayParams stores order data in static fields that every instance shares. pay reads
 * those fields to build a direct-pay request; its success or exception comes back through the
 * PayRequestListener callbacks under request code 1 and goes to a PayResultManager.
 * onActivityResult registers this object as the payment channel's PayActionListener, so channel
 * failures reach a PayResultHandler that is built only when first needed. An overload notice
 * suspends new payments behind a dialog until a delayed Handler message lifts the suspension, and
 * init marks a pending result that release then queries once.
 */
package com.meituan.android.cashier.mtpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.common.CashierAnalyse;
import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.model.bean.OverLoadInfo;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.payresult.PayResultHandler;
import com.meituan.android.cashier.payresult.PayResultManager;
import com.meituan.android.cashier.retrofit.CashierRequestBuilder;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.util.CashierStatHelper;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.RootUtils;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.utils.ChannelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method that starts with a PatchProxy.isSupport check hands the call to
 * PatchProxy.accessDispatch when that check succeeds and skips its own body; the pattern repeats
 * throughout and is not noted again.
 */
public class ThirdPayImpl implements IThirdPay, PayActionListener, PayRequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "ThirdPayImpl";
    /**
     * Only setPayParams writes these static fields, and all instances share them; each later pay,
     * result query and ext-para build reads whatever values were stored last.
     */
    public static String payToken;
    public static String tradeNo;
    public static String guideRequestNo;
    public static String extPara;
    public static String bizExtra;
    public static String payTicket;
    public static String notifyUrl;
    public static String outerBusinessStatics;
    /**
     * pay sets this only when the passed activity is usable, and every callback checks it again
     * through isActivityInvalid before touching the UI.
     */
    public PayBaseActivity activity;
    public String payType;
    public OverLoadInfo overLoadInfo;
    /**
     * This is false while an overload notice has suspended payment; processSuspendPaying clears it
     * and only TimeoutHandler sets it back.
     */
    public boolean notSuspended = true;
    public CashierStatHelper statHelper = new com.meituan.android.cashier.util.CashierStatHelper();
    public TimeoutHandler timeoutHandler;
    /**
     * Each is built at most once per instance and copies tradeNo at that moment (the handler also
     * copies payToken, notifyUrl and outerBusinessStatics), so a later setPayParams call does not
     * reach an existing one.
     */
    public PayResultManager payResultManager;
    public PayResultHandler payResultHandler;
    @MTPayNeedToPersist
    public boolean waitingResult = false;
    /**
     * Turns payment outcomes into screen actions: success and failure pass JSON to PayActivity and
     * cancel shows a toast; every branch is skipped unless the activity is a live PayActivity.
     */
    public CashierPayListener resultListener = new CashierPayListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPayFailure(String result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "32dec386787e42ada80f5bed3dc46afb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "32dec386787e42ada80f5bed3dc46afb");
            } else if ((ThirdPayImpl.this.activity instanceof PayActivity) && !ThirdPayImpl.this.isActivityInvalid(ThirdPayImpl.this.activity)) {
                // Example: a failed upsepay payment sends
                // {"third_result":0,"third_pay_type":"upsepay"} with an empty first string
                // argument.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("third_result", Integer.valueOf(0));
                jsonObject.addProperty("third_pay_type", ThirdPayImpl.this.payType);
                ((PayActivity) ThirdPayImpl.this.activity).handleThirdPayResult(ThirdPayImpl.this.activity, "", String.valueOf(jsonObject));
            }
        }

        @Override
        public final void onPayError(String result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "51fc387bb53da2421fa330dd65acb403", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "51fc387bb53da2421fa330dd65acb403");
            }
        }

        @Override
        public final void onThirdPayResult(String thirdPayType, String result) {
            if (PatchProxy.isSupport(new Object[]{thirdPayType, result}, this, changeQuickRedirect, false, "844c25cfbec8b42bf9188d9fb4e232d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{thirdPayType, result}, this, changeQuickRedirect, false, "844c25cfbec8b42bf9188d9fb4e232d9");
            }
        }

        @Override
        public final void onPayFinish(String result) {
        }

        @Override
        public final void onPayFailDetail(String cashTotal, String failType, String failCode) {
        }

        @Override
        public final void onPaySuccess(Promotion promotion) {
            if (PatchProxy.isSupport(new Object[]{promotion}, this, changeQuickRedirect, false, "44393060e33c0f3853242b743d14a709", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{promotion}, this, changeQuickRedirect, false, "44393060e33c0f3853242b743d14a709");
            } else if ((ThirdPayImpl.this.activity instanceof PayActivity) && !ThirdPayImpl.this.isActivityInvalid(ThirdPayImpl.this.activity)) {
                // Sends the same payload as onPayFailure, except that third_result is 1.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("third_result", Integer.valueOf(1));
                jsonObject.addProperty("third_pay_type", ThirdPayImpl.this.payType);
                ((PayActivity) ThirdPayImpl.this.activity).handleThirdPayResult(ThirdPayImpl.this.activity, "", String.valueOf(jsonObject));
            }
        }

        @Override
        public final void onPayCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdf4af55c2d4cc946bcc4079b4e5821e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdf4af55c2d4cc946bcc4079b4e5821e");
            } else if ((ThirdPayImpl.this.activity instanceof PayActivity) && !ThirdPayImpl.this.isActivityInvalid(ThirdPayImpl.this.activity)) {
                // Logs the cancel to analytics and reporting, shows the cancel toast, and then
                // clears PayActivity.paying.
                AnalyseUtils.logEvent("b_znyd3yi1", (Map) null);
                AnalyseUtils.logInfo(ThirdPayImpl.TAG, "onPayCancel", ThirdPayImpl.this.activity.getString(R.string.cashiercommon__pay_cancel), "");
                CatAnalyse.report("paybiz_pay_cashier", -9854);
                ToastUtils.showToast(ThirdPayImpl.this.activity, Integer.valueOf(R.string.cashiercommon__pay_cancel));
                ((PayActivity) ThirdPayImpl.this.activity).paying = false;
            }
        }
    };

    /**
     * Lifts the pay suspension once the overload timeout has passed.
     */
    static final class TimeoutHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holds the instance through a weak reference so a delayed message does not keep it alive;
         * if it has been collected, the message does nothing.
         */
        public WeakReference<ThirdPayImpl> reference;

        public TimeoutHandler(ThirdPayImpl thirdPayImpl) {
            if (PatchProxy.isSupport(new Object[]{thirdPayImpl}, this, changeQuickRedirect, false, "c8a99ba4b06f7d7f5bf9baab98390bde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{thirdPayImpl}, this, changeQuickRedirect, false, "c8a99ba4b06f7d7f5bf9baab98390bde");
                return;
            }
            this.reference = new WeakReference<>(thirdPayImpl);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 2 is the message that processSuspendPaying schedules; any other code only
            // reaches the base class.
            if (msg.what == 2) {
                ThirdPayImpl thirdPayImpl = this.reference.get();
                if (thirdPayImpl != null) {
                    thirdPayImpl.notSuspended = true;
                    // Repeated suspensions can queue several code-2 messages; the first one to
                    // arrive resumes payment and removes the rest so that none fires later.
                    removeMessages(2);
                }
            }
        }
    }

    /**
     * pay builds its request from these statics, so the values stored here before pay are what the
     * request carries; null arguments are stored as null.
     */
    public static void setPayParams(String payToken2, String tradeNo2, String guideRequestNo2, String extPara2, String bizExtra2, String payTicket2, String notifyUrl2, String outerBusinessStatics2) {
        if (PatchProxy.isSupport(new Object[]{payToken2, tradeNo2, guideRequestNo2, extPara2, bizExtra2, payTicket2, notifyUrl2, outerBusinessStatics2}, null, changeQuickRedirect, true, "624d238cb0defcf855d1b2832dca0feb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payToken2, tradeNo2, guideRequestNo2, extPara2, bizExtra2, payTicket2, notifyUrl2, outerBusinessStatics2}, null, changeQuickRedirect, true, "624d238cb0defcf855d1b2832dca0feb");
            return;
        }
        payToken = payToken2;
        tradeNo = tradeNo2;
        guideRequestNo = guideRequestNo2;
        extPara = extPara2;
        bizExtra = bizExtra2;
        payTicket = payTicket2;
        notifyUrl = notifyUrl2;
        outerBusinessStatics = outerBusinessStatics2;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener is registered before delegating, so any PayActionListener callbacks the
        // channel makes for this result reach this instance. A log entry is written only when the
        // channel reports the result as consumed.
        PaymentChannelManager.getInstance().payActionListener = this;
        if (PaymentChannelManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            AnalyseUtils.logInfo(TAG, "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    @Override
    public final void pay(PayBaseActivity activity2, String payType2) {
        if (PatchProxy.isSupport(new Object[]{activity2, payType2}, this, changeQuickRedirect, false, "a61d1030a56dba4b2d4781b07b8c46d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity2, payType2}, this, changeQuickRedirect, false, "a61d1030a56dba4b2d4781b07b8c46d1");
        } else if (!isActivityInvalid(activity2)) {
            this.activity = activity2;
            this.payType = payType2;
            // While payment is suspended, no request is sent and the overload dialog is shown
            // again.
            if (this.notSuspended) {
                DeskAnalyse.logPayType(this.payType);
                // This is created on the first pay only; later pays reuse it even if tradeNo has
                // changed since.
                if (this.payResultManager == null) {
                    this.payResultManager = new PayResultManager(new ThirdPayCallback(this), this, this.activity, this.resultListener, tradeNo);
                }
                CashierAnalyse.logStart("cashier_directpay_start");
                HashMap<String, Object> labels = new HashMap<>();
                labels.put("pay_type", this.payType);
                CashierAnalyse.logRequestStart("cashier/directpay", "b_pay_cashier_directpay_start_sc", labels);
                // Request code 1 ties the response to the case-1 branches in onRequestSucc and
                // onRequestException; this object also gets the start and final callbacks that
                // show and hide progress.
                CashierRequestService service = RetrofitClientManager.getInstance().create(CashierRequestService.class, this, 1);
                String currentPayType = this.payType;
                HashMap requestParams;
                // Building the request parameters has its own patch check, separate from the one
                // that guards pay.
                if (PatchProxy.isSupport(new Object[]{currentPayType}, this, changeQuickRedirect, false, "f74ff953305e13d220bb35c8b5d076a0", 4611686018427387904L)) {
                    requestParams = (HashMap) PatchProxy.accessDispatch(new Object[]{currentPayType}, this, changeQuickRedirect, false, "f74ff953305e13d220bb35c8b5d076a0");
                } else {
                    PayParams params = new PayParams();
                    params.tradeNo = tradeNo;
                    params.payToken = payToken;
                    params.cashierType = "preposed-mtcashier";
                    params.payType = currentPayType;
                    // Only upsepay carries a sub-type, and only when the channel returns a
                    // non-empty one; otherwise upsepayType stays unset.
                    if (TextUtils.equals("upsepay", params.payType)) {
                        String upsepayType = ChannelUtils.getUpsepayType();
                        if (!TextUtils.isEmpty(upsepayType)) {
                            params.upsepayType = upsepayType;
                        }
                    }
                    params.moneyChanged = 0;
                    // The builder adds the device's root status next to the fields set above.
                    requestParams = CashierRequestBuilder.build(params, RootUtils.getRootStatus(this.activity));
                }
                // A null payTicket is sent as an empty string, while bizExtra and notifyUrl are
                // passed exactly as stored, including null.
                service.startDirectPay(requestParams, MTPayConfig.getProvider().getFingerprint(), payTicket == null ? "" : payTicket, getDirectPayExtPara(), bizExtra, "preposed-mtcashier", notifyUrl, getExtDimStat());
            } else {
                processSuspendPaying((Activity) this.activity);
            }
        }
    }

    /**
     * Stores the overload notice and then suspends payment on the instance's current activity; the
     * notice's message and timeout drive processSuspendPaying.
     */
    public static void handleOverLoadInfo(ThirdPayImpl thirdPayImpl, OverLoadInfo overLoadInfo2) {
        if (PatchProxy.isSupport(new Object[]{thirdPayImpl, overLoadInfo2}, null, changeQuickRedirect, true, "77c99ab50497bdaf851797d044444f79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thirdPayImpl, overLoadInfo2}, null, changeQuickRedirect, true, "77c99ab50497bdaf851797d044444f79");
            return;
        }
        thirdPayImpl.overLoadInfo = overLoadInfo2;
        thirdPayImpl.processSuspendPaying((Activity) thirdPayImpl.activity);
    }

    /**
     * Wraps outerBusinessStatics in a JSON object. org.json drops a key that is put with a null
     * value, so null gives "{}" and the value "s" gives {"outer_business_statics":"s"}.
     */
    private String getExtDimStat() {
        JSONObject params = new JSONObject();
        try {
            params.put("outer_business_statics", outerBusinessStatics);
        } catch (Exception e) {
            AnalyseUtils.logException(e, "ThirdPayImpl_getExtDimStat", null);
        }
        return params.toString();
    }

    @Override
    public final void onPayStatus(String status) {
    }

    @Override
    public final void onPayFail(String failType, int code, PayFailInfo failInfo) {
        if (PatchProxy.isSupport(new Object[]{failType, new Integer(code), failInfo}, this, changeQuickRedirect, false, "cdde99b004fbe2fee03236c1e88a7aa1", 4611686018427387904L)) {
            // A failure that arrives after the activity is gone is dropped. Otherwise the result
            // handler is created if needed and receives the raw fail type, code and info.
            PatchProxy.accessDispatch(new Object[]{failType, new Integer(code), failInfo}, this, changeQuickRedirect, false, "cdde99b004fbe2fee03236c1e88a7aa1");
        } else if (!isActivityInvalid(this.activity)) {
            initPayResult(this.resultListener, this.activity);
            this.payResultHandler.handlePayFail(failType, code, failInfo);
        }
    }

    private boolean isActivityInvalid(PayBaseActivity activity2) {
        // Treats the activity as unusable when it is null, finishing or flagged destroyed;
        // callbacks call this before touching the UI or result objects.
        return PatchProxy.isSupport(new Object[]{activity2}, this, changeQuickRedirect, false, "7f523bfe1c3cd3415fd729179d213a33", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{activity2}, this, changeQuickRedirect, false, "7f523bfe1c3cd3415fd729179d213a33")).booleanValue() : activity2 == null || activity2.isFinishing() || activity2.destroyed;
    }

    private void initPayResult(CashierPayListener listener, PayBaseActivity activity2) {
        if (PatchProxy.isSupport(new Object[]{listener, activity2}, this, changeQuickRedirect, false, "633a9fc5faf4b13656466d870fe4d2d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, activity2}, this, changeQuickRedirect, false, "633a9fc5faf4b13656466d870fe4d2d0");
        } else if (this.payResultHandler == null) {
            this.payResultHandler = new PayResultHandler(listener, activity2, tradeNo, payToken, notifyUrl, outerBusinessStatics);
        }
    }

    private String getDirectPayExtPara() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d0212cc9a4c3951e6338e379aba6e73", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d0212cc9a4c3951e6338e379aba6e73");
        }
        String mGuideRequestNo = guideRequestNo;
        String extParam = extPara;
        // Without a guideRequestNo the ext para is returned unchanged, whether it is null, empty
        // or not JSON.
        if (TextUtils.isEmpty(mGuideRequestNo)) {
            return extParam;
        }
        JSONObject extParamJsonObj = null;
        try {
            if (TextUtils.isEmpty(extParam)) {
                extParamJsonObj = new JSONObject();
            } else {
                extParamJsonObj = new JSONObject(extParam);
            }
        } catch (JSONException e1) {
            extParamJsonObj = new JSONObject();
            AnalyseUtils.logException(e1, "ThirdPayImpl_getDirectPayExtPara", null);
        }
        try {
            // Example: an extPara of {"a":1} with guideRequestNo "G7" gives
            // {"a":1,"guideRequestNo":"G7"}.
            extParamJsonObj.put("guideRequestNo", mGuideRequestNo);
        } catch (JSONException e2) {
            AnalyseUtils.logException(e2, "ThirdPayImpl_getDirectPayExtPara", null);
        }
        return extParamJsonObj.toString();
    }

    private void processSuspendPaying(Activity activity2) {
        // Suspension starts before any check, so the instance stops sending requests even when
        // there is no overload notice.
        this.notSuspended = false;
        String tipsForSuspendPaying = "";
        // Without a notice the dialog message is empty and no timeout is scheduled, so nothing in
        // this class lifts the suspension.
        if (this.overLoadInfo != null) {
            tipsForSuspendPaying = this.overLoadInfo.getMessage();
            // The timeout is used as a delay in milliseconds: 3000 lifts the suspension about
            // three seconds later, while zero or a negative value schedules nothing.
            if (this.overLoadInfo.getTimeout() > 0) {
                // Android's no-argument Handler constructor binds to the Looper of the thread that
                // first reaches this line.
                if (this.timeoutHandler == null) {
                    this.timeoutHandler = new TimeoutHandler(this);
                }
                this.timeoutHandler.sendEmptyMessageDelayed(2, this.overLoadInfo.getTimeout());
            }
        }
        if (activity2 != null) {
            // The dialog's only button has no listener and simply closes it. A null activity skips
            // the dialog, but the log entry below is still written.
            BasePayDialog.Builder builder = new PayDialog.Builder(activity2);
            builder.message = tipsForSuspendPaying;
            builder.setPositiveButton(activity2.getString(R.string.cashier__I_have_known), null).build().show();
        }
        AnalyseUtils.logInfo(TAG, "processSuspendPaying", "tipsForSuspendPaying:" + tipsForSuspendPaying, "");
    }

    @Override
    public void onRequestSucc(int requestCode, Object response) {
        // Responses that arrive after the activity has become invalid are ignored, so
        // payResultManager never sees them.
        if (!isActivityInvalid(this.activity)) {
            switch (requestCode) {
                case 1:
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "a061b0ae9c9a6b2725fc0afd4b3120b2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "a061b0ae9c9a6b2725fc0afd4b3120b2");
                    } else if (response instanceof PayResult) {
                        // The analytics label uses the pay type the server returned, or "others"
                        // when that is empty.
                        String thirdParty = ((PayResult) response).getPayType();
                        HashMap<String, Object> labels = new AnalyseUtils.Builder().add("thirdpay_type", TextUtils.isEmpty(thirdParty) ? "others" : thirdParty).params;
                        CashierAnalyse.logEvent("c_pay_uk88e8gh", "b_pay_hybrid_mt_start_thirdpay_sc", labels);
                        CatAnalyse.logEvent("hybrid_mt_start_thirdpay", labels, (Map<String, String>) null, "com.meituan.android.cashier.common.CashierStaticsUtils");
                    }
                    // Forwarding the result has its own patch check, separate from the analytics
                    // step above.
                    if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "eb3b1cba5b83a82120179eeeb7573ee5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), response}, this, changeQuickRedirect, false, "eb3b1cba5b83a82120179eeeb7573ee5");
                        return;
                    }
                    CashierAnalyse.logSuccess("cashier_directpay_succ", null);
                    CashierAnalyse.logRequestSuccess("cashier/directpay", "b_pay_cashier_directpay_succ_sc", null);
                    // pay created payResultManager before it sent the request that this response
                    // answers.
                    this.payResultManager.handleSuccess(requestCode, response);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (!isActivityInvalid(this.activity)) {
            switch (requestCode) {
                case 1:
                    if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, "98135bd7c130ffd272becfcbfdcadcf4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, "98135bd7c130ffd272becfcbfdcadcf4");
                        return;
                    }
                    CashierAnalyse.logFail("cashier_directpay_fail", exception);
                    CashierAnalyse.logRequestFail("cashier/directpay", "b_pay_cashier_directpay_fail_sc", exception);
                    // The exception goes to the same manager that handles successes, after the
                    // failure has been logged.
                    this.payResultManager.handleException(requestCode, exception);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Progress is shown and hidden over the request's lifetime, but only while the activity is
        // valid; the request code is not checked here.
        if (getValidActivity() != null) {
            getValidActivity().showProgress(true, PayBaseActivity.ProcessType.CASHIER, null);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getValidActivity() != null) {
            getValidActivity().hideProgress();
        }
    }

    /**
     * Returns the current activity only if isActivityInvalid accepts it, and null otherwise.
     */
    private PayBaseActivity getValidActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ae9f43d9ff8b862b68b9f10b928a081", 4611686018427387904L)) {
            return (PayBaseActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ae9f43d9ff8b862b68b9f10b928a081");
        } else if (isActivityInvalid(this.activity)) {
            return null;
        } else {
            return this.activity;
        }
    }

    @Override
    public final void release() {
        // Queries only if init has run since the last release; the flag is cleared first, so
        // calling release again does nothing.
        if (this.waitingResult) {
            this.waitingResult = false;
            // Builds the handler if no failure has built it yet, using the current activity even
            // when that activity is no longer valid.
            initPayResult(this.resultListener, this.activity);
            this.payResultHandler.queryPayResult("第三方支付结果");
        }
    }

    @Override
    public final void init() {
        // Paired with release, which performs the single result query that this flag allows.
        this.waitingResult = true;
    }
}
