package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pay type of the pay code screen (Meituan Pay "mtpay", WeChat, Alipay ...): its name, state and pay code tokens.
 */
@JsonBean
public class PayInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    public String name;
    /** "0" usable, else not usable (see statusInfo). */
    public String status;
    @SerializedName("status_info")
    public String statusInfo;
    /** For Meituan Pay: "unbind", "bind_cannot_use" or bound. */
    @SerializedName("bind_type")
    public String bindType;
    @SerializedName("paycode_tokens")
    public String[] paycodeTokens;
    @SerializedName("sub_pay_type")
    public ArrayList<PaySubType> paySubTypeList;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getBindType() {
        return bindType;
    }

    public String[] getPaycodeTokens() {
        return paycodeTokens;
    }

    public ArrayList<PaySubType> getPaySubTypeList() {
        return paySubTypeList;
    }
}
