package com.meituan.android.pay.common.payment.data;

import java.util.Arrays;
import java.util.List;

/**
 * The pay types that can pay an order at once through the prepay route.
 */
public class PaymentTypes {
    public static final List<String> payTypes = Arrays.asList(PayTypeConstants.BALANCE_PAY, PayTypeConstants.BANK_CARD_PAY, PayTypeConstants.CREDIT_PAY);
}
