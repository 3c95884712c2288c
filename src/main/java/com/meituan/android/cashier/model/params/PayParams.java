package com.meituan.android.cashier.model.params;

/**
 * The fields of a direct pay request.
 */
public class PayParams {
    public String tradeNo;
    public String payToken;
    public String cashierType;
    public String payType;
    public String upsepayType;
    public int moneyChanged;
}
