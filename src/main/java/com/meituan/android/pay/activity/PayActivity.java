package com.meituan.android.pay.activity;

import android.app.Activity;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paymentchannel.PaymentChannelManager;

/**
 * Meituan Pay's screen: the half-page cashier's pages. A payment that went on with a third-party
 * pay type ends it with Meituan Pay's result 12, carrying that payment's type and result.
 */
public class PayActivity extends PayBaseActivity {

    public static final int RESULT_THIRD_PAY = 12;

    /** Whether a payment is under way. */
    public boolean paying;

    /** Ends Meituan Pay with the third-party payment's result ({@code third_pay_type}, {@code third_result}). */
    public void handleThirdPayResult(Activity activity, String message, String extra) {
        paying = false;
        PayActionListener listener = PaymentChannelManager.getInstance().currentCashier;
        if (listener != null) {
            listener.onPayResult("quickbank", RESULT_THIRD_PAY, new PayFailInfo(message, RESULT_THIRD_PAY, extra));
        }
        activity.finish();
    }
}
