package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The reduction that paying with a pay type gives: its amount, and the fee that is left to pay.
 */
@JsonBean
public class DeductSwitchDiscount implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("reduce_amount")
    public float reduceAmount;
    @SerializedName("final_fee")
    public float finalFee;
}
