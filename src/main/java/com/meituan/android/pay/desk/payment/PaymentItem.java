package com.meituan.android.pay.desk.payment;

import com.meituan.android.pay.common.payment.data.PaymentData;

/**
 * A view of the payment area that shows the chosen payment.
 */
public interface PaymentItem {

    void bindPaymentData(PaymentData paymentData);
}
