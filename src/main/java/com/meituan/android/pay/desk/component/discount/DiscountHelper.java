package com.meituan.android.pay.desk.component.discount;

import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;

/**
 * How a desk shows its discounts.
 */
public class DiscountHelper {

    /** The half page's desk shows its discounts as one combined label. */
    public static boolean isCombineLabelStyle(PreCashDesk desk) {
        return desk != null;
    }
}
