package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The standard cashier's order: its total fee and the reductions its payments give.
 */
@JsonBean
public class Cashier implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("total_fee")
    public float totalFee;
    @SerializedName("deduct_switch_discounts")
    public ArrayList<DeductSwitchDiscount> discounts;

    public float getTotalFee() {
        return totalFee;
    }
}
