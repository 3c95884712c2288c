/*
 * Response to a tentative open call for a payment method. The action holds one of the three
 * constants below, and verifyUrl is mapped from the verify_url key for the verification case.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

//记录试探性调用某支付方式的返回打开接口返回参数(显示弹框)
@JsonBean
public class PreOpenResult implements Serializable {

    /**
     * The three values differ only as strings, so a mismatch in case or spelling from the server
     * matches none of them.
     */
    public static final String CASHIER_OPEN_PAY_CODE = "cashier_open_pay_code";// 成功后默认通道等
    public static final String CASHIER_NEED_VERIFY_PAYPASS = "cashier_need_verify_paypass";// 需要验密
    public static final String CASHIER_NEED_BIND_CARD = "cashier_need_bind_card";// 绑卡操作

    public static final long serialVersionUID = 5929618149248334649L;
    public String action;
    @SerializedName("verify_url")
    public String verifyUrl;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

}
