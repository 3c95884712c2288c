package com.meituan.android.pay.desk.component.discount;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The discounts of a payment: what each takes off and their total.
 */
public class DiscountUtils {

    /** The payment's discount labels, those of the payment that pays the rest first. */
    public static ArrayList<PayLabel> buildDiscount(Payment cashPayment, MTPayment payment) {
        ArrayList<PayLabel> labels = new ArrayList<>();
        if (cashPayment != null) {
            labels.addAll(com.meituan.android.pay.desk.payment.discount.DiscountUtils.filterLabels(cashPayment.getLabels()));
        }
        if (payment != null) {
            labels.addAll(com.meituan.android.pay.desk.payment.discount.DiscountUtils.filterLabels(payment.getLabels()));
        }
        return labels;
    }

    public static BigDecimal getTotalDiscount(MTPayment payment) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayLabel label : buildDiscount(null, payment)) {
            total = total.add(BigDecimal.valueOf(label.getDiscount()));
        }
        return total;
    }
}
