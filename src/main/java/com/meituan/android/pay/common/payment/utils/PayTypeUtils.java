package com.meituan.android.pay.common.payment.utils;

import android.text.TextUtils;

import com.meituan.android.pay.common.payment.data.PayTypeConstants;

public class PayTypeUtils {

    public static boolean isCreditPay(String payType) {
        return TextUtils.equals(PayTypeConstants.CREDIT_PAY, payType);
    }
}
