package com.meituan.android.pay.desk.payment;

import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;

/**
 * A view of the payment area that shows the chosen payment's reduction.
 */
public interface DiscountItem {

    void bindDiscount(DeductSwitchDiscount discount);
}
