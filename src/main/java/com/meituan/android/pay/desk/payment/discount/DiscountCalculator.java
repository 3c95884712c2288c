package com.meituan.android.pay.desk.payment.discount;

import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;
import com.meituan.android.pay.common.payment.data.PaymentData;

import java.util.List;

/**
 * Works out what paying with a payment reduces and leaves to pay.
 */
public class DiscountCalculator {

    /**
     * The reduction of the payment's pay type among the discounts, at most the total fee; no reduction when the
     * pay type has none.
     */
    public static DeductSwitchDiscount getDeductSwitchDiscount(float totalFee, List<DeductSwitchDiscount> discounts, PaymentData paymentData) {
        DeductSwitchDiscount result = new DeductSwitchDiscount();
        result.payType = paymentData.getPayType();
        if (discounts != null) {
            for (DeductSwitchDiscount discount : discounts) {
                if (discount.payType != null && discount.payType.equals(result.payType)) {
                    result.reduceAmount = Math.min(Math.max(discount.reduceAmount, 0f), totalFee);
                }
            }
        }
        result.finalFee = totalFee - result.reduceAmount;
        return result;
    }
}
