package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer of a pay request: the pay type and the URL (URL-safe Base64 of the payment's JSON)
 * that the payment channel opens, or an overload notice.
 */
@JsonBean
public class MTPaymentURL implements Serializable {
    @SerializedName("pay_type")
    private String payType;
    private String url;
    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }
}
