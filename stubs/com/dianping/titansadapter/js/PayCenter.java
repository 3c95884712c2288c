// Stands in for the Meituan Pay cashier that the pay bridge opens: no payment is made here, so it answers unpaid unless a test sets it paid.
package com.dianping.titansadapter.js;

import android.content.Context;

public class PayCenter {

    private static volatile boolean paid;

    /** For tests: what the cashier answers from now on. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Pays the order; true when it is paid. */
    public static boolean pay(Context context, String tradeNo, String payToken) {
        return paid;
    }
}
