package com.meituan.android.pay.utils;

import android.content.Context;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;

import java.util.HashMap;

public class PrepayParamsUtils {

    public static HashMap<String, String> buildParams(Context context, PreCashDesk desk, MTPayment payment, Payment cashPayment, String payToken) {
        return PrepayParamsBuilder.build(context, desk, payment, cashPayment, payToken);
    }
}
