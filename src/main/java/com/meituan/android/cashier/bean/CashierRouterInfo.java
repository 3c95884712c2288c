package com.meituan.android.cashier.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier router's answer: how it decided ("cashierProduct": a cashier product) and the product.
 */
@JsonBean
public class CashierRouterInfo implements Serializable {
    @SerializedName("decision_type")
    private String decisionType;
    @SerializedName("product_info")
    private CashierProductInfo productInfo;

    public String getDecisionType() {
        return decisionType;
    }

    public CashierProductInfo getProductInfo() {
        return productInfo;
    }
}
