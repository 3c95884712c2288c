package com.meituan.android.pay.utils;

import com.google.gson.JsonObject;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PaymentDataUtils;
import com.meituan.android.pay.desk.component.bean.balanceinsufficientguide.PayErrorGuide;

public class PayParamUtils {

    /** A web half page's height when none is given: as high as its page. */
    public static int getDefaultHeight() {
        return 0;
    }

    /** Keeps the payment the balance guide went on with, sent with the next pay step under the key. */
    public static void savePayment(PayErrorGuide guide, MTPayment payment, String key) {
        JsonObject params = new JsonObject();
        params.addProperty("pay_type", payment.getPayType());
        params.addProperty("pay_type_unique_key", payment.getPayTypeUniqueKey());
        PaymentDataUtils.put(key, params.toString());
    }
}
