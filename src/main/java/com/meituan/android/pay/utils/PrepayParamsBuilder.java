package com.meituan.android.pay.utils;

import android.content.Context;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;

import java.util.HashMap;

/**
 * The parameters of the prepay route: the payment's data, the payment chosen (and the one paying the
 * rest of a combined payment) and the pay token.
 */
public class PrepayParamsBuilder {

    public static HashMap<String, String> build(Context context, PreCashDesk desk, MTPayment payment, Payment cashPayment, String payToken) {
        HashMap<String, String> params = PaymentDataUtils.getAll();
        params.put("pay_type", payment.getPayType());
        params.put("pay_type_unique_key", payment.getPayTypeUniqueKey());
        if (cashPayment != null) {
            params.put("cash_pay_type", cashPayment.getPayType());
            params.put("cash_pay_type_unique_key", cashPayment.getPayTypeUniqueKey());
        }
        params.put("pay_token", payToken == null ? "" : payToken);
        return params;
    }
}
