package com.meituan.android.pay.common.payment.data;

/**
 * A desk that shows discounts: whether its discount labels are combined into one.
 */
public interface IDiscount {

    boolean isCombineLabelStyle();
}
