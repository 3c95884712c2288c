package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A payment of the standard cashier (a third-party one such as WeChat or Alipay): its type, name and the
 * line shown when it has no promotion.
 */
@JsonBean
public class CashierPayment implements PaymentData, Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    public String name;
    @SerializedName("no_promo_info")
    public String noPromoInfo;

    @Override
    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public String getNoPromoInfo() {
        return noPromoInfo;
    }
}
