/*
 * Runs a half-page cashier that gets a payment URL and hands it to the "quickbank" channel,
 * downgrading to the hybrid standard cashier on failure. init accepts only router info of decision
 * type "cashierProduct" and stores the trade data; onCashierType then enters dealPreDesk.
 * dealPreDesk either reuses a response cached in downgradeInfo or sends a gohellopay request with
 * action type 10, whose answer reaches onRequestSucc. Both routes end in dealGoHelloPayResponse,
 * which passes the URL to PaymentChannelManager with this object as listener. Results come back
 * through onPayResult, which handles quickbank outcomes itself and sends other pay types to a
 * lazily built PayResultHandler. onStart and onActivityResult register this object as the
 * manager's currentCashier, and onDestroy cancels the pending request and clears that
 * registration.
 */
package com.meituan.android.cashier.mtpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.bean.CashierProductInfo;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.common.CashierAnalyse;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.payresult.PayResultHandler;
import com.meituan.android.cashier.retrofit.CashierRequestBuilder;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paybase.utils.JsonUtils;
import com.meituan.android.paybase.utils.LifecycleUtils;
import com.meituan.android.paybase.utils.UrlCodec;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.meituan.android.paycommon.lib.coupon.model.Promotion;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;
import com.meituan.android.paycommon.lib.utils.BusinessParamUtils;
import com.meituan.android.paycommon.lib.utils.CountDownHelper;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.meituan.android.paymentchannel.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@MTPayBaseClass
public class MTHalfPageCashier implements ICashier, PayActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in init by casting the context, so init needs an MTCashierActivity or the cast throws.
     */
    public MTCashierActivity activity;
    @MTPayNeedToPersist
    public Uri uri;
    @MTPayNeedToPersist
    public String tradeNo;
    @MTPayNeedToPersist
    public String payToken;
    @MTPayNeedToPersist
    public CashierProductInfo productInfo;
    @MTPayNeedToPersist
    public String guideRequestNo;
    public String extraData;
    public String extraStatics;
    @MTPayNeedToPersist
    public String downgradeInfo;
    public String merchantNo;
    /**
     * The pending gohellopay call; onDestroy cancels it if it has not already been cancelled.
     */
    public Call request;
    public CashierPayListener callback;
    /**
     * Null until the first result goes through dispatchPayResult.
     */
    public PayResultHandler resultHandler;

    @Override
    public final <T extends FragmentActivity & CashierPayListener & PayRequestListener> boolean init(T context, CashierParams params) {
        CashierRouterInfo info = params.getCashierRouterInfo();
        if (info == null) {
            return false;
        }
        if (TextUtils.isEmpty(info.getDecisionType()) || info.getProductInfo() == null) {
            return false;
        }
        if (!TextUtils.equals("cashierProduct", info.getDecisionType())) {
            return false;
        }
        this.uri = params.getUri();
        this.tradeNo = params.getTradeNo();
        this.extraData = params.getExtraData();
        // merchant_no is read only when a uri was passed in.
        if (uri != null) {
            this.merchantNo = uri.getQueryParameter("merchant_no");
        }
        this.extraStatics = params.getExtraStatics();
        this.activity = (MTCashierActivity) context;
        this.payToken = params.getPayToken();
        this.downgradeInfo = params.getDowngradeInfo();
        this.callback = context;
        // Cannot be null here, because the check above already returned on null product info.
        productInfo = params.getCashierRouterInfo().getProductInfo();
        return "preposed-mtcashier".equals(info.getProductInfo().getType());
    }

    @Override
    public void onRequestStart(int actionType) {
    }

    @Override
    public void onRequestFinal(int actionType) {
    }

    @Override
    public final void onCashierType(String cashierType) {
        PayAnalyse.start();
        callback.onCashierLoadStart("preposed_mtcashier");

        DeskAnalyse.logStep("paybiz_gohellopay_start", "4");
        DeskAnalyse.markStart();
        dealPreDesk(cashierType);
    }

    @Override
    public void onRequestSucc(int actionType, Object result) {
        //前置组件 预支付
        if (actionType == 10) {
            CashierAnalyse.logSuccess("cashier_gohellopay_succ", null);
            CashierAnalyse.logRequestSuccess("cashier/gohellopay", "b_pay_cashier_gohellopay_succ_sc", null);
            MTPaymentURL paymentURL = (MTPaymentURL) result;
            StatisticsUtils.reportEvent(
                    "b_271k132t",
                    new AnalyseUtils.Builder()
                            .put("pay_type", paymentURL.getPayType())
                            .params,
                    "com.meituan.android.cashier.common.CashierStaticsUtils"
            );
            dealGoHelloPayResponse(paymentURL);
        }
    }

    @Override
    public void onRequestException(int actionType, Exception e) {
        if (actionType == 10) {
            CashierAnalyse.logFail("cashier_gohellopay_fail", e);
            CashierAnalyse.logRequestFail("cashier/gohellopay", "b_pay_cashier_gohellopay_fail_sc", e);
            callback.onCashierLoadFail("1150001", "");
            if (e instanceof PayException) {
                PayException payException = (PayException) e;
                reportFailure(getPayErrorInfo(payException));
                DeskAnalyse.reportErrorCode(payException.getCode());
            } else {
                reportFailure(null);
                DeskAnalyse.reportErrorCode(-11105);
            }
            DeskAnalyse.reportStatusCode(-11030);
        } else {
            DeskAnalyse.reportStatusCode(-11031);
        }
    }

    /**
     * 处理从前置组件中取出的数据
     */
    private void dealPreDesk(String cashierType) {
        if (TextUtils.isEmpty(productInfo.getPath())) {
            callback.onCashierLoadFail("1150003", "");
            reportFailure(null);
            DeskAnalyse.reportErrorCode(-11103);
            DeskAnalyse.reportStatusCode(-11028);
            CatAnalyse.report("MTHalfPageCashier", "cashierRouterInfo为null");
            return;
        }
        String queryType = "cashiertype_mt_hybrid_halfpage_cashier";
        if (queryType.equals(cashierType)) {
            MTPaymentURL url = parsePaymentUrl(downgradeInfo);
            // Cleared before buildTransmissionParam runs. Putting null into an org.json object
            // drops the key, so downgrade_error_info is left out of what follows.
            downgradeInfo = null;
            //空url立即降级
            if (!isPaymentUrlVaild(url)) {
                goHelloPay2(productInfo);
            } else {
                if (appendTransmissionParam(url)) {
                    dealGoHelloPayResponse(url);
                } else {
                    goHelloPay2(productInfo);
                }
            }
        } else {
            goHelloPay2(productInfo);
        }
    }

    /**
     * 拼接传递参数
     */
    private boolean appendTransmissionParam(MTPaymentURL url) {
        // When PatchProxy.isSupport reports a registered redirect, the body is skipped and the
        // result of accessDispatch is returned; the other private helpers open with the same
        // guard.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "7cd0bc5a5f0531eaa6572c4cb96a3460", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "7cd0bc5a5f0531eaa6572c4cb96a3460");
        }
        try {
            String in = new String(UrlCodec.decode(url.getUrl()));
            JSONObject urlObject = new JSONObject(in);
            JSONObject transObject = new JSONObject(buildTransmissionParam());
            transObject.put("outer_business_params", BusinessParamUtils.getOuterBusinessParams(activity));
            // Stored as serialized text, not as a nested object.
            urlObject.put("transmission_param", transObject.toString());
            url.setUrl(UrlCodec.encode(urlObject.toString().getBytes()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析url
     */
    private MTPaymentURL parsePaymentUrl(String downgradeInfo) {
        if (PatchProxy.isSupport(new Object[]{downgradeInfo}, this, changeQuickRedirect, false, "064ed557ab2e96a07e79b12d5b44714b", 4611686018427387904L)) {
            return (MTPaymentURL) PatchProxy.accessDispatch(new Object[]{downgradeInfo}, this, changeQuickRedirect, false, "064ed557ab2e96a07e79b12d5b44714b");
        }
        if (TextUtils.isEmpty(downgradeInfo)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(downgradeInfo);
            String goHelloPayResponse = object.optString("goHelloPayResponse");
            if (TextUtils.isEmpty(goHelloPayResponse)) {
                return null;
            }
            MTPaymentURL paymentURL = JsonUtils.Holder.get().fromJson(goHelloPayResponse, MTPaymentURL.class);
            return paymentURL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //校验url
    private boolean isPaymentUrlVaild(MTPaymentURL url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "a063e014decdef687d16d56d26f9bbb3", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "a063e014decdef687d16d56d26f9bbb3");
        }
        // Only null is rejected; the payload itself is checked later by decoding in
        // appendTransmissionParam.
        if (url == null) {
            return false;
        }
        return true;
    }


    /**
     * 请求数据
     *
     * @param info
     */
    private void goHelloPay2(CashierProductInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "b16983a7c0884ae67c4d5a495cdb50c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "b16983a7c0884ae67c4d5a495cdb50c3");
            return;
        }
        HashMap<String, String> params = toParamMap(info.getNextReqParams());
        CashierRequestBuilder.build(params, getGuidePlanInfos());
        addTransmissionParams(params);
        BusinessParamUtils.fillParams(this.activity, params);
        CashierAnalyse.logRequestStart("cashier/gohellopay", "b_pay_cashier_gohellopay_start_sc", null);
        CashierAnalyse.logStart("cashier_gohellopay_start");
        // The 10 here is the action type that onRequestSucc and onRequestException test for.
        request = RetrofitClientManager.getInstance().create(CashierRequestService.class, activity, 10).goHelloPay(info.getPath(), addRequestParams(params), MTPayConfig.getProvider().getFingerprint());
    }

    /**
     * Returns "guide_plan_infos" from the extraData JSON. It returns "" when extraData is empty,
     * the key is missing, or the JSON is malformed; the malformed case is also logged.
     */
    private String getGuidePlanInfos() {
        if (!TextUtils.isEmpty(extraData)) {
            try {
                JSONObject json = new JSONObject(extraData);
                return json.optString("guide_plan_infos");
            } catch (JSONException e) {
                AnalyseUtils.logException(e, "StandardCashier_start_parseJson", null);
            }
        }
        return "";
    }

    /**
     * A null map is replaced by a new one, so the three trade keys are always present, though
     * their values may be null.
     */
    private HashMap<String, String> addRequestParams(HashMap<String, String> param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "3528b33716aaec6a5c0510c1ad404594", 4611686018427387904L)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "3528b33716aaec6a5c0510c1ad404594");
        }
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("tradeno", this.tradeNo);
        param.put("pay_token", this.payToken);
        param.put("guide_plan_infos", getGuidePlanInfos());
        return param;
    }

    /**
     * Flattens the top-level keys to strings with optString, so {"a":1,"b":{"c":2}} gives a="1"
     * and b="{\"c\":2}". Malformed JSON throws in the constructor before any put, so the map comes
     * back empty and the uri is reported.
     */
    private HashMap<String, String> toParamMap(String data) {
        HashMap<String, String> param = new HashMap<>();
        try {
            JSONObject gonHelloPayJsonObject = new JSONObject(data);
            Iterator<String> it = gonHelloPayJsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = gonHelloPayJsonObject.optString(key);
                param.put(key, value);
            }
        } catch (JSONException e) {
            CatAnalyse.report("MTHalfPageCashier", "json 解析异常 " + String.valueOf(uri));
        }
        return param;
    }

    @Override
    public final PayBaseActivity.ProcessType getProcessType(int actionType) {
        return PayBaseActivity.ProcessType.CASHIER;
    }

    @Override
    public final void onProcessStart(String payType) {
    }

    /**
     * Does nothing when activity is null, that is before init. Otherwise it asks the activity to
     * move from the half-page cashier to the hybrid standard cashier, passing the error JSON,
     * which may be null, and reports the same message as an event.
     */
    public final void reportFailure(String error) {
        if (activity != null) {
            activity.downgradeCashier("cashiertype_mt_halfpage_cashier", "cashiertype_hybrid_standard_cashier", error);
            StatisticsUtils.reportEvent(
                    "b_pay_5h5fmch0_mv",
                    new AnalyseUtils.Builder()
                            .put("message", error)
                            .params,
                    "com.meituan.android.cashier.common.CashierStaticsUtils");
        }
    }

    @Override
    public final boolean onBackPressed() {
        DeskAnalyse.reportStatusCode(-9854);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedLifecycleState) {
        LifecycleUtils.onCreate(this, getClass(), savedLifecycleState);
    }

    @Override
    public final void onStart(Bundle savedLifecycleState) {
        LifecycleUtils.onStart(this, getClass(), savedLifecycleState);
        PaymentChannelManager.getInstance().currentCashier = this;
        ThirdPayImpl.setPayParams(payToken, tradeNo, guideRequestNo, downgradeInfo, getGuidePlanInfos(), getAppId(), extraData, extraStatics);
    }

    @Override
    public final void onDestroy() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        if (PaymentChannelManager.getInstance().currentCashier != null && PaymentChannelManager.getInstance().currentCashier.getClass() == MTHalfPageCashier.class) {
            PaymentChannelManager.getInstance().currentCashier = null;
        }

        CountDownHelper.getInstance().cancel();
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentChannelManager.getInstance().currentCashier = this;
        if (data != null) {
            activity.promotion = (Promotion) data.getSerializableExtra("third_pay_promotion");
            activity.couponOutDate = data.getBooleanExtra("third_pay_isCouponOutDate", false);
        }
        if (PaymentChannelManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            AnalyseUtils.logInfo("MTHalfPageCashier", "consumeActivityResult", "requestCode:" + requestCode, "");
        }
    }

    @Override
    public final String getCashierType() {
        return "cashiertype_mt_halfpage_cashier";
    }

    @Override
    public final void onPayResult(String payType, int resultCode, PayFailInfo payFailInfo) {
        if ("quickbank".equals(payType)) {
            if (resultCode == 1) {
                DeskAnalyse.reportSuccess();
                StatisticsUtils.reportEvent(
                        "b_pay_ydxzmlrc_mv",
                        new AnalyseUtils.Builder()
                                .put("pay_type", payType)
                                .params,
                        "com.meituan.android.cashier.common.CashierStaticsUtils");
                activity.handlePaySuccess();
                activity.setResultStatus(1);
                CountDownHelper.getInstance().cancel();
            } else if (resultCode == 0) {
                try {
                    JSONObject object;
                    // A null info or empty extra leaves object null, which takes the downgrade
                    // branch below.
                    if (payFailInfo != null && !TextUtils.isEmpty(payFailInfo.getExtra())) {
                        object = new JSONObject(payFailInfo.getExtra());
                    } else {
                        object = null;
                    }
                    if (object != null && object.has("action")
                            && TextUtils.equals(object.getString("action"), "downgrade_to_business")) {
                        callback.onDowngradeToBusiness();
                    } else {
                        reportFailure(getFailInfo(payFailInfo));
                        DeskAnalyse.reportStatusCode(-11034);
                        // Uses -9753 as the error code when no fail info was given.
                        DeskAnalyse.reportErrorCode(payFailInfo != null ? payFailInfo.getErrorCode() : -9753);
                    }
                    // Skipped when the extra is not valid JSON: for an extra of "x" the exception
                    // goes to the catch, so nothing is downgraded and the countdown keeps running.
                    CountDownHelper.getInstance().cancel();
                } catch (JSONException e) {
                    AnalyseUtils.logException(e, "MTHalfCashier_onGotMeituanPayResult", null);
                }
            } else if (resultCode == 12) {
                try {
                    // Code 12 needs fail info whose extra holds "third_pay_type" and
                    // "third_result". getString and getInt throw on a missing key, so the result
                    // is only logged.
                    JSONObject object = new JSONObject(payFailInfo.getExtra());
                    String actualPayType = object.getString("third_pay_type");
                    int actualResultCode = object.getInt("third_result");
                    dispatchPayResult(actualPayType, actualResultCode, payFailInfo);
                } catch (JSONException e) {
                    AnalyseUtils.logException(e, "MTHalfCashier_onGotMeituanPayResult", null);
                }
            } else if (resultCode != -1) {
                CountDownHelper.getInstance().cancel();
                callback.onCashierCancel("");
            }

        } else {
            dispatchPayResult(payType, resultCode, payFailInfo);
        }
    }

    /**
     * Builds the handler once from the field values at that moment; later changes to tradeNo or
     * payToken do not reach it.
     */
    private void initResultHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8587304899042956b9901e18d4316e6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8587304899042956b9901e18d4316e6b");
            return;
        }
        if (resultHandler == null) {
            resultHandler = new PayResultHandler(callback, activity, tradeNo, payToken, extraData, extraStatics);
        }
    }

    /**
     * Success, code 1, is also reported to DeskAnalyse after the handler has run.
     */
    private void dispatchPayResult(String payType, int resultCode, PayFailInfo payFailInfo) {
        initResultHandler();
        resultHandler.handlePayResult(payType, resultCode, payFailInfo);
        if (resultCode == 1) {
            DeskAnalyse.reportSuccess();
        }
    }


    /**
     * Code and message are added only when the code is not -1. For example, code 500 with message
     * "x" gives {"pay_err_code":500,"pay_err_msg":"x","jump_from_product":"preposed-mtcashier"},
     * while code -1 gives only the jump_from_product field.
     */
    private static String getPayErrorInfo(PayException fetchPlanException) {
        if (fetchPlanException == null) {
            return null;
        }
        JSONObject payErrorInfo = new JSONObject();
        int errCode = fetchPlanException.getCode();
        String errMsg = fetchPlanException.getMessage();
        try {
            if (errCode != -1) {
                payErrorInfo.put("pay_err_code", errCode);
                if (!TextUtils.isEmpty(errMsg)) {
                    payErrorInfo.put("pay_err_msg", errMsg);
                }
            }
            payErrorInfo.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyseUtils.logException(e, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }

        return payErrorInfo.toString();
    }

    /**
     * Unlike getPayErrorInfo, the message is added whenever it is non-empty, even when the code is
     * -1.
     */
    private static String getFailInfo(PayFailInfo payFailInfo) {
        if (payFailInfo == null) {
            return null;
        }
        JSONObject payErrorInfo = new JSONObject();
        int errCode = payFailInfo.getErrorCode();
        String errMsg = payFailInfo.getMsg();
        try {
            if (errCode != -1) {
                payErrorInfo.put("pay_err_code", errCode);
            }

            if (!TextUtils.isEmpty(errMsg)) {
                payErrorInfo.put("pay_err_msg", errMsg);
            }
            payErrorInfo.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyseUtils.logException(e, "MTHalfPageCashier_getPreComponentFailInfo", null);
        }

        return payErrorInfo.toString();
    }

    /**
     * 获取appid
     */
    private String getAppId() {
        if (!TextUtils.isEmpty(extraData)) {
            try {
                JSONObject json = new JSONObject(extraData);
                return json.optString("app_id");
            } catch (JSONException e) {
                AnalyseUtils.logException(e, "MTHalfPageCashier_start_parseJson", null);
            }
        }
        return "";
    }

    /**
     * A null URL returns silently with no load callback. When the overload status is set, the load
     * fails with "1150002" and the cashier downgrades. Otherwise the load is reported as a
     * success, guide_request_no is extracted, the pay params are published, and the URL is paid
     * through "quickbank" with this object as listener, so the outcome returns to onPayResult.
     */
    private void dealGoHelloPayResponse(MTPaymentURL mtPaymentURL) {
        if (mtPaymentURL == null) {
            return;
        }
        if (mtPaymentURL.getOverLoadInfo() != null && mtPaymentURL.getOverLoadInfo().isStatus()) {
            callback.onCashierLoadFail("1150002", "");
            StatisticsUtils.reportEvent(
                    "b_pay_6f1taqcl_mv",
                    new AnalyseUtils.Builder()
                            .put("type", mtPaymentURL.getPayType())
                            .params,
                    "com.meituan.android.cashier.common.CashierStaticsUtils");
            reportFailure(null);
            DeskAnalyse.reportErrorCode(-11104);
            DeskAnalyse.reportStatusCode(-11029);
            return;
        }

        callback.onCashierLoadSuccess("preposed_mtcashier");

        String guideRequestNo = "";
        try {
            String in = new String(UrlCodec.decode(mtPaymentURL.getUrl()));
            JSONObject jsonObject = new JSONObject(in);
            // getString throws on a missing key, so the value stays "" and the failure is
            // reported.
            guideRequestNo = jsonObject.getString("guide_request_no");
        } catch (Exception e) {
            CatAnalyse.report("MTHalfPageCashier", "dealGoHelloPayResponse");
        }
        // Overwritten even when extraction failed, leaving "".
        this.guideRequestNo = guideRequestNo;

        ThirdPayImpl.setPayParams(this.payToken, this.tradeNo, this.guideRequestNo, this.downgradeInfo, getGuidePlanInfos(), getAppId(), this.extraData, this.extraStatics);
        HashMap<String, Object> params = new AnalyseUtils.Builder().put("dispatch_scene", "4").params;
        PayAnalyse.trackEvent("mt_pay_dispatch", params);
        PayAnalyse.trackSystemCheck("b_pay_mt_pay_dispatch_sc", params);
        PaymentChannelManager.getInstance().pay(activity, "quickbank", mtPaymentURL.getUrl(), tradeNo, this);
    }

    /**
     * Merges into any existing payExtendParams JSON string, which may be absent from the map.
     */
    private void addTransmissionParams(HashMap<String, String> params) {
        String payExtendParams = CashierRequestBuilder.putJsonValue(params.get("payExtendParams"), "transmission_param", buildTransmissionParam());
        params.put("payExtendParams", payExtendParams);
    }

    /**
     * Returns {"mtp_native_info":{...}} as text; null payToken or downgradeInfo values drop their
     * keys. The outer put comes last, so any exception, for example from reading the installed
     * apps, leaves the result as "{}".
     */
    private String buildTransmissionParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9c44c52e5eb74cc4bf3a9bcf8ec3021", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9c44c52e5eb74cc4bf3a9bcf8ec3021");
        }

        JSONObject object = new JSONObject();
        JSONObject mtpObject = new JSONObject();
        try {
            mtpObject.put("cashier_paytoken", payToken);
            mtpObject.put("downgrade_error_info", downgradeInfo);
            mtpObject.put("app_id", getAppId());
            mtpObject.put("install_app", AppUtils.getInstalledApp(activity.getApplicationContext()));
            object.put("mtp_native_info", mtpObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
