package com.meituan.android.pay.common.payment.utils;

import com.meituan.android.pay.common.payment.data.IBankcardData;

public class PaymentUtils {

    public static boolean isAvailable(IBankcardData payment) {
        return !PaymentListUtils.isUnavailable(payment);
    }
}
