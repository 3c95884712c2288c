package com.meituan.android.pay.common.payment.utils;

import android.text.TextUtils;

import com.meituan.android.pay.common.payment.data.PayTypeConstants;

public class PaymentTypeUtils {

    /** Whether the pay type pays only a part (the balance), another payment of its list paying the rest. */
    public static boolean needPaymentList(String payType) {
        return TextUtils.equals(PayTypeConstants.BALANCE_PAY, payType);
    }
}
