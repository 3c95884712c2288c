package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Told of a payment channel's result: 1 paid, 0 failed, -1 cancelled (not paid).
 */
public interface PayActionListener {

    void onPayResult(String paymentChannel, int resultCode, PayFailInfo failInfo);
}
