package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Told of a payment channel's result: 1 paid, 0 failed, -1 cancelled (not paid). A listener that
 * does not take the result in {@link #onPayResult} hears every result, with its code, in
 * {@link #onPayFail}; {@link #onPaySuccess} and {@link #onPayStatus} tell progress only.
 */
public interface PayActionListener {

    default void onPayResult(String paymentChannel, int resultCode, PayFailInfo failInfo) {
        onPayFail(paymentChannel, resultCode, failInfo);
    }

    default void onPaySuccess(String paymentChannel) {
    }

    default void onPayStatus(String status) {
    }

    default void onPayFail(String paymentChannel, int code, PayFailInfo failInfo) {
    }
}
