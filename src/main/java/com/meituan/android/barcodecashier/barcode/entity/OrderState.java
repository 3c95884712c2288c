/*
 * Result of an order state query, filled from JSON. The action string tells which branch applies,
 * and the constants below are its expected values. The URL, token and error fields accompany
 * particular actions. Fields without @SerializedName (action, url, error) use their own names as
 * JSON keys.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class OrderState implements Serializable {

    /**
     * Comparisons against these must use equals, because action is a String deserialized from
     * JSON, not an interned constant.
     */
    public static final String ACTION_FAIL = "fail";
    public static final String ACTION_TO_THIRD_PAY = "toThirdPay";
    public static final String ACTION_VERIFY = "verify";
    public static final String ACTION_SUCCESS = "success";
    public static final String ACTION_NOT_EXISTS = "notExists";
    public static final String ACTION_WAITING = "waiting";


    public static final long serialVersionUID = 5784954776500574181L;
    public String action;
    /* 试用于action值为verify 返回url为验密地址
     * action值为toThirdPay  返回url为第三方地址,只适用于第三方接第三方
     * 返回url地址，收银台进行WebView打开
     */
    public String url;
    /**
     * Separate from url, so a verify response may carry its address in either field.
     */
    @SerializedName("verify_url")
    public String verifyUrl;
    @SerializedName("tradeno")
    public String tradeNo;
    @SerializedName("pay_token")
    public String payToken;
    /*
     * 实际使用的支付类型
     */
    @SerializedName("pay_type")
    public String payType;
    public BarcodeError error;
    @SerializedName("callback_url")
    public String callbackUrl;
    @SerializedName("order_detail")
    public String orderDetail;
    /**
     * A primitive boolean, so it reads false when the key is absent.
     */
    @SerializedName("wxpay_with_guide")
    public boolean wxpayWithGuide;
    /*
     * 支付二维码刷新Token
     */
    @SerializedName("paycode_token")
    public String paycodeToken;

    /**
     * scan支付方式的查询一级token
     */
    @SerializedName("paycode_qtoken")
    public String paycodeQtoken;

    /**
     * Returns the raw string, which may be null or a value outside the constants above.
     */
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

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isWxpayWithGuide() {
        return wxpayWithGuide;
    }

    public void setWxpayWithGuide(boolean wxpayWithGuide) {
        this.wxpayWithGuide = wxpayWithGuide;
    }

    public BarcodeError getError() {
        return error;
    }

    public void setError(BarcodeError error) {
        this.error = error;
    }

    public String getPaycodeToken() {
        return paycodeToken;
    }

    public void setPaycodeToken(String paycodeToken) {
        this.paycodeToken = paycodeToken;
    }

    public String getPaycodeQtoken() {
        return paycodeQtoken;
    }

    public void setPaycodeQtoken(String paycodeQtoken) {
        this.paycodeQtoken = paycodeQtoken;
    }
}
