// Stands in for the Meituan Pay cashier that the pay bridge opens: no payment is made here; it answers with the payment channels' stand-in (PaymentChannelManager), unpaid unless a test sets it paid.
package com.dianping.titansadapter.js;

import android.content.Context;

import com.meituan.android.paymentchannel.PaymentChannelManager;

public class PayCenter {

    /** For tests: what the cashier and the payment channels answer from now on. */
    public static void setPaid(boolean isPaid) {
        PaymentChannelManager.setResult(isPaid ? 1 : PaymentChannelManager.UNPAID);
    }

    /** Pays the order; true when it is paid. */
    public static boolean pay(Context context, String tradeNo, String payToken) {
        return PaymentChannelManager.getResult() == 1;
    }
}
