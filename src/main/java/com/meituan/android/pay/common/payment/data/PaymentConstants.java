package com.meituan.android.pay.common.payment.data;

import java.util.Collections;
import java.util.List;

/**
 * Payments with their own route: choosing one goes to the prepay route at once.
 */
public class PaymentConstants {
    public static final List<String> SPECIAL_PAY_TYPES = Collections.singletonList(PayTypeConstants.NEW_CARD_PAY);
}
