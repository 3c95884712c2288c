package com.meituan.android.pay.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.discount.DiscountUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.math.BigDecimal;

public class HalfPagePaymentUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** What the payment's discounts take off the order. */
    public static BigDecimal getDiscountAmount(MTPayment payment) {
        return payment == null ? BigDecimal.ZERO : DiscountUtils.getTotalDiscount(payment);
    }
}
