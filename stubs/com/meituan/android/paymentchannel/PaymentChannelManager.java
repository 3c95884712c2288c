// Stand-in for Meituan's payment channels (Meituan Pay core "quickbank", WeChat, Alipay, UnionPay SDKs): no money moves here, so every payment answers unpaid (cancelled) unless a test's own call sets the result.
package com.meituan.android.paymentchannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.paybase.moduleinterface.payment.PayActionListener;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;

/**
 * Hands a payment to its channel and tells the listener the channel's answer on the main thread:
 * 1 paid, 0 failed, -1 cancelled. The answer is -1 unless {@link #setResult} set another.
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

    public void pay(Activity activity, final String payType, String url, String tradeNo, PayActionListener listener) {
        payActionListener = listener;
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
