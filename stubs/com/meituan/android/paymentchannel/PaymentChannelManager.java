// Stand-in for Meituan's payment channels (WeChat, Alipay, UnionPay SDKs, Meituan Pay's paying step): no money moves here, so every payment answers unpaid (cancelled) unless a test's own call sets the result; Meituan Pay's "quickbank" opens its own screen.
package com.meituan.android.paymentchannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;

/**
 * Hands a payment to its channel and tells the listener the channel's answer on the main thread:
 * 1 paid, 0 failed, -1 cancelled. The answer is -1 unless {@link #setResult} set another. Meituan Pay's
 * channel ("quickbank") opens Meituan Pay's screen, whose verified payment comes back here with its pay type.
 */
public class PaymentChannelManager {

    public static final int UNPAID = -1;

    private static final PaymentChannelManager INSTANCE = new PaymentChannelManager();
    private static volatile int result = UNPAID;

    public PayActionListener payActionListener;
    /** The cashier paying now, which hears the channels' results after the host screen comes back. */
    public PayActionListener currentCashier;

    public static PaymentChannelManager getInstance() {
        return INSTANCE;
    }

    /** For tests: what every channel answers from now on. */
    public static void setResult(int payResult) {
        result = payResult;
    }

    public static int getResult() {
        return result;
    }

    /** Meituan Pay's own channel: its screen, the app's own, takes the payment. */
    public static final String QUICKBANK = "quickbank";
    public static final String MEITUAN_PAY_SCREEN = "com.meituan.android.pay.activity.PayActivity";

    public void pay(Activity activity, final String payType, String url, String tradeNo, PayActionListener listener) {
        payActionListener = listener;
        if (QUICKBANK.equals(payType)) {
            activity.startActivity(new Intent().setClassName(activity, MEITUAN_PAY_SCREEN)
                    .putExtra("url", url).putExtra("trade_number", tradeNo));
            return;
        }
        final int answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            PayActionListener current = payActionListener;
            if (current != null) {
                current.onPayResult(payType, answer, answer == 1 ? null : new PayFailInfo(answer == 0 ? "pay failed" : "", answer, null));
            }
        });
    }

    /** Whether a channel took the screen result as its answer; no pay app answers through one here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
