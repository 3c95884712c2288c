package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Told of a payment channel's result: 1 paid, 0 failed, -1 cancelled (not paid). A listener that
 * does not take the result as one call hears a paid result as its status, others as a failure.
 */
public interface PayActionListener {

    default void onPayResult(String paymentChannel, int resultCode, PayFailInfo failInfo) {
        if (resultCode == 1) {
            onPayStatus(paymentChannel);
        } else {
            onPayFail(paymentChannel, resultCode, failInfo);
        }
    }

    default void onPayStatus(String status) {
    }

    default void onPayFail(String paymentChannel, int code, PayFailInfo failInfo) {
    }
}
