package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;

import java.util.ArrayList;
import java.util.List;

/**
 * What the standard cashier's requests carry from its order.
 */
public class CashierRequestBuilder {

    /** The order's reductions by pay type; none when the order has none. */
    public static List<DeductSwitchDiscount> getDiscountInfo(Cashier cashier) {
        return cashier == null || cashier.discounts == null ? new ArrayList<DeductSwitchDiscount>() : cashier.discounts;
    }
}
