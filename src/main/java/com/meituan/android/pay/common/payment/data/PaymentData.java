package com.meituan.android.pay.common.payment.data;

/**
 * A way to pay as the cashier shows it: its pay type.
 */
public interface PaymentData {

    String getPayType();
}
