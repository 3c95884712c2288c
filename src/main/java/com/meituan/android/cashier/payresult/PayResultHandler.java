package com.meituan.android.cashier.payresult;


import com.google.gson.JsonObject;
import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClientManager;

/**
 * Turns a payment channel's result into the cashier's: 1 paid, 0 failed, else cancelled; a result
 * not known yet (the user came back from a pay app) is asked of the pay server.
 */
public class PayResultHandler implements PayRequestListener {

    public static final int REQ_QUERY_ORDER = 3;

    private final CashierPayListener listener;
    private final String tradeNo;
    private final String payToken;

    public PayResultHandler(CashierPayListener listener, android.app.Activity activity, String tradeNo, String payToken,
                            String extraData, String extraStatics) {
        this.listener = listener;
        this.tradeNo = tradeNo;
        this.payToken = payToken;
    }

    public void handlePayResult(String payType, int resultCode, PayFailInfo failInfo) {
        if (resultCode == 1) {
            listener.onPaySuccess(null);
        } else if (resultCode == 0) {
            listener.onPayFailure(failInfo == null ? "" : failInfo.getMsg());
        } else {
            listener.onPayCancel();
        }
    }

    public void handlePayFail(String failType, int code, PayFailInfo failInfo) {
        handlePayResult(failType, code, failInfo);
    }

    /** Asks the pay server whether the order is paid. */
    public void queryPayResult(String scene) {
        RetrofitClientManager.getInstance().create(CashierRequestService.class, this, REQ_QUERY_ORDER).queryOrder(tradeNo, payToken, scene);
    }

    @Override
    public void onRequestSucc(int id, Object result) {
        JsonObject answer = (JsonObject) result;
        if (answer != null && answer.has("status") && "success".equals(answer.get("status").getAsString())) {
            listener.onPaySuccess(null);
        } else {
            listener.onPayCancel();
        }
    }

    @Override
    public void onRequestException(int id, Exception exception) {
        listener.onPayError(exception.getMessage());
    }

    @Override
    public void onRequestFinal(int id) {
    }

    @Override
    public void onRequestStart(int id) {
    }
}
