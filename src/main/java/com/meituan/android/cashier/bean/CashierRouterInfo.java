package com.meituan.android.cashier.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier router's answer: how it decided ("cashierProduct": a cashier product) and the product;
 * or, in its older form, the product's type, path and request parameters themselves.
 */
@JsonBean
public class CashierRouterInfo implements Serializable {
    @SerializedName("decision_type")
    private String decisionType;
    @SerializedName("product_info")
    private CashierProductInfo productInfo;
    @SerializedName("product_type")
    private String productType;
    private String path;
    @SerializedName("next_req_params")
    private String nextReqParams;

    public String getDecisionType() {
        return decisionType;
    }

    public CashierProductInfo getProductInfo() {
        return productInfo;
    }

    public String getProductType() {
        return productType;
    }

    public String getPath() {
        return path;
    }

    public String getNextReqParams() {
        return nextReqParams;
    }
}
