package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Told when the user acts on a payment (a third-party pay app came back).
 */
public interface PaymentActionListener {

    void onPaymentAction();
}
