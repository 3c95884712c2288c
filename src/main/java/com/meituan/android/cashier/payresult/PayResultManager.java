package com.meituan.android.cashier.payresult;

import com.meituan.android.cashier.common.CashierPayListener;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.mtpay.ThirdPayCallback;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paymentchannel.PaymentChannelManager;

/**
 * Carries a direct pay's answer on: an overloaded server suspends paying, a payment URL goes to its
 * payment channel (whose result the pay action listener hears), an error is told and reported.
 */
public class PayResultManager {

    private final ThirdPayCallback callback;
    private final PayActionListener payActionListener;
    private final PayBaseActivity activity;
    private final CashierPayListener listener;
    private final String tradeNo;

    public PayResultManager(ThirdPayCallback callback, PayActionListener payActionListener, PayBaseActivity activity,
                            CashierPayListener listener, String tradeNo) {
        this.callback = callback;
        this.payActionListener = payActionListener;
        this.activity = activity;
        this.listener = listener;
        this.tradeNo = tradeNo;
    }

    public void handleSuccess(int requestCode, Object response) {
        if (!(response instanceof MTPaymentURL)) {
            listener.onPayError("");
            return;
        }
        MTPaymentURL paymentURL = (MTPaymentURL) response;
        if (paymentURL.getOverLoadInfo() != null && paymentURL.getOverLoadInfo().isStatus()) {
            callback.onOverLoad(paymentURL.getOverLoadInfo());
            return;
        }
        PaymentChannelManager.getInstance().pay(activity, paymentURL.getPayType(), paymentURL.getUrl(), tradeNo, payActionListener);
    }

    public void handleException(int requestCode, Exception exception) {
        String message = exception instanceof PayException ? exception.getMessage() : "";
        ToastUtils.showToast(activity, message);
        listener.onPayError(message);
    }
}
