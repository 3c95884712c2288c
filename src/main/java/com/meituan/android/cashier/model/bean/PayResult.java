package com.meituan.android.cashier.model.bean;


/**
 * The answer of a direct pay: the payment URL of the chosen pay type.
 */
public class PayResult extends MTPaymentURL {
}
