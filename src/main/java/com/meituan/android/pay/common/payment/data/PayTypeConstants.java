package com.meituan.android.pay.common.payment.data;

import java.util.Arrays;
import java.util.List;

/**
 * Meituan Pay's pay types.
 */
public class PayTypeConstants {
    public static final String BALANCE_PAY = "balancepay";
    public static final String BANK_CARD_PAY = "cardpay";
    public static final String NEW_CARD_PAY = "bankselectpay";
    public static final String CREDIT_PAY = "creditpay";

    /** The pay types whose row shows a state icon (selected, add a card). */
    public static final List<String> SUPPORTED_PAY_TYPES = Arrays.asList(BANK_CARD_PAY, NEW_CARD_PAY, BALANCE_PAY, CREDIT_PAY);
}
