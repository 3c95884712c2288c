package com.meituan.android.pay.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;

public class PayUtils {

    /** An unusable payment shows neither agreement nor credit pay opening. */
    public static boolean shouldHideExtraViews(MTPayment payment) {
        return PaymentListUtils.isUnavailable(payment);
    }

    public static boolean isCreditPayViewDisabled() {
        return CreditPayUtils.isCreditPayDisabled();
    }
}
