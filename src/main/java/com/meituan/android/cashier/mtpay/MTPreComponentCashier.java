package com.meituan.android.cashier.mtpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierParams;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.common.ICashier;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.pay.desk.component.analyse.DeskAnalyse;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paybase.utils.MTPayBaseClass;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.meituan.android.paycommon.lib.config.MTPayConfig;
import com.sankuai.meituan.retrofit2.Call;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@MTPayBaseClass
public class MTPreComponentCashier implements ICashier, PayActionListener {

    @MTPayNeedToPersist
    private CashierRouterInfo routerInfo;
    @MTPayNeedToPersist
    private Uri uri;
    @MTPayNeedToPersist
    private String tradeNo;
    @MTPayNeedToPersist
    private String payToken;

    private Call request;
    private MTCashierActivity activity;
    private CashierPayListener cashierCallback;

    @Override
    public final <T extends FragmentActivity & CashierPayListener & PayRequestListener> boolean init(
            T t,
            CashierParams cashierParams) {

        if (cashierParams.getCashierRouterInfo() == null) {
            return false;
        }
        routerInfo = cashierParams.getCashierRouterInfo();
        uri = cashierParams.getUri();
        tradeNo = cashierParams.getTradeNo();
        activity = (MTCashierActivity) t;
        payToken = cashierParams.getPayToken();
        cashierCallback = t;

        return "preposed-mtcashier".equals(cashierParams.getCashierRouterInfo().getProductType());
    }

    @Override
    public final void onCashierType(String flag) {

        cashierCallback.onCashierLoadStart("preposed_mtcashier");

        DeskAnalyse.logStep("paybiz_gohellopay_start", "5");

        if (routerInfo != null && !TextUtils.isEmpty(routerInfo.getPath())) {
            com.meituan.android.paymentchannel.PaymentChannelManager.getInstance().payActionListener = this;
            HashMap<String, String> params = parseParams(routerInfo.getNextReqParams());

            CashierRequestService service =
                    com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager.getInstance()
                            .create(CashierRequestService.class,
                                    activity,
                                    10);

            String path = routerInfo.getPath();

            if (params == null) {
                params = new HashMap<>();
            }

            params.put("tradeno", tradeNo);
            params.put("pay_token", payToken);

            request = service.goHelloPay(path, params,
                    MTPayConfig.getProvider().getFingerprint());
        } else {

            cashierCallback.onCashierLoadFail("1150003", "");
            reportFailure(null);
            DeskAnalyse.reportStatusCode(-11028);

            com.meituan.android.paybase.common.analyse.cat.CatAnalyse
                    .report("MTPreComponentCashier", "cashierRouterInfo为null");
        }
    }

    @Override
    public final String getCashierType() {
        return "cashiertype_mtPreComponent";
    }

    @Override
    public final PayBaseActivity.ProcessType getProcessType(int actionType) {
        return PayBaseActivity.ProcessType.CASHIER;
    }

    @Override
    public final boolean onBackPressed() {
        DeskAnalyse.reportStatusCode(-9854);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public final void onStart(Bundle savedInstanceState) {
        com.meituan.android.paymentchannel.PaymentChannelManager.getInstance().payActionListener = this;
    }

    @Override
    public final void onDestroy() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        com.meituan.android.paymentchannel.PaymentChannelManager.getInstance().payActionListener = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (com.meituan.android.paymentchannel.PaymentChannelManager.getInstance()
                .onActivityResult(requestCode, resultCode, data)) {
            AnalyseUtils.logInfo("MTPreComponentCashier", "consumeActivityResult",
                    "requestCode:" + requestCode, "");
        }
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onVisibilityChanged(boolean visibilityState) {
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {

        if (requestCode == 10) {
            MTPaymentURL paymentBean = (MTPaymentURL) data;
            StatisticsUtils.reportEvent("b_271k132t", new AnalyseUtils.MapBuilder()
                    .add("pay_type", paymentBean != null ? paymentBean.getPayType() : null)
                    .map, "com.meituan.android.cashier.common.CashierStaticsUtils");

            if (paymentBean != null) {

                if (paymentBean.getOverLoadInfo() != null
                        && paymentBean.getOverLoadInfo().isStatus()) {

                    cashierCallback.onCashierLoadFail("1150002", "");

                    StatisticsUtils.reportEvent("b_pay_6f1taqcl_mv", new AnalyseUtils.MapBuilder()
                            .add("type", paymentBean.getPayType())
                            .map, "com.meituan.android.cashier.common.CashierStaticsUtils");
                    reportFailure(null);
                    DeskAnalyse.reportStatusCode(-11029);

                } else {

                    cashierCallback.onCashierLoadSuccess("preposed_mtcashier");

                    com.meituan.android.paymentchannel.PaymentChannelManager.getInstance().pay(activity,
                            "quickbank",paymentBean.getUrl(),tradeNo, this);
                }
            }
        }
    }

    @Override
    public final void onPaySuccess(String s) {
        // ignored
    }

    private HashMap<String, String> parseParams(String nextReqParams) {

        HashMap<String, String> params = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(nextReqParams);

            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                params.put(key, jsonObject.optString(key));
            }

        } catch (JSONException e) {
            com.meituan.android.paybase.common.analyse.cat.CatAnalyse.report("MTPreComponentCashier",
                    "json 解析异常 " + uri.toString());
        }
        return params;
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {

        if (requestCode == 10) {
            cashierCallback.onCashierLoadFail("1150001", "");

            if (exception instanceof PayException) {
                reportFailure(buildExceptionInfo((PayException) exception));
            } else {
                reportFailure(null);
            }

            DeskAnalyse.reportStatusCode(-11030);

        } else {
            DeskAnalyse.reportStatusCode(-11031);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public final void onPayFail(String payCode, int reason, PayFailInfo failInfo) {
        if ("quickbank".equals(payCode)) {
            switch (reason)
            {
                case 1:

                    StatisticsUtils.reportEvent("b_pay_ydxzmlrc_mv", new AnalyseUtils.MapBuilder()
                            .add("pay_type", payCode)
                            .map, "com.meituan.android.cashier.common.CashierStaticsUtils");
                    activity.onCashierCancel("");
                    activity.setResultStatus(1);
                    break;

                default:
                    reportFailure(buildFailInfo(failInfo));
                    DeskAnalyse.reportStatusCode(-11034);
                    break;
            }
        }
    }

    private void reportFailure(String categoryInfo) {
        if (activity != null) {
            activity.downgradeCashier("cashiertype_mtPreComponent",
                    "cashiertype_standard_cashier", categoryInfo);
            StatisticsUtils.reportEvent("b_pay_5h5fmch0_mv", new AnalyseUtils.MapBuilder()
                    .add("message", categoryInfo)
                    .map, "com.meituan.android.cashier.common.CashierStaticsUtils");
        }
    }

    private String buildExceptionInfo(PayException exception) {

        if (exception == null) {
            return null;
        }

        JSONObject obj = new JSONObject();
        int errorCode = exception.getCode();
        String errorMsg = exception.getMessage();
        try {
            if (errorCode != -1) {
                obj.put("pay_err_code", errorCode);
                if (!TextUtils.isEmpty(errorMsg)) {
                    obj.put("pay_err_msg", errorMsg);
                }
            }
            obj.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyseUtils
                    .logException(e, "MTPreComponentCashier_getPreComponentFailInfo", null);
        }

        return obj.toString();
    }

    private String buildFailInfo(PayFailInfo failInfo) {

        if (failInfo == null) {
            return null;
        }

        JSONObject obj = new JSONObject();
        int errorCode = failInfo.getErrorCode();
        String errorMsg = failInfo.getMsg();

        try {
            if (errorCode != -1) {
                obj.put("pay_err_code", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                obj.put("pay_err_msg", errorMsg);
            }
            obj.put("jump_from_product", "preposed-mtcashier");
        } catch (JSONException e) {
            AnalyseUtils
                    .logException(e, "MTPreComponentCashier_getPreComponentFailInfo", null);
        }
        return obj.toString();
    }

}
