/*
 * Parameters for polling or verifying a payment result, kept as a serializable bean. Only
 * callbackUrl has an explicit @SerializedName, mapping it to callback_url. Every other field keeps
 * its camelCase or lower-case field name as its key, so key spelling depends on how each field is
 * declared.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

//记录轮询支付结果请求中的重要参数
@JsonBean
public class VerifyPayRequestBean implements Serializable {
    public static final long serialVersionUID = 4740579441051015983L;
    /**
     * The field and its accessors getTradeno and setTradeno use this lower-case spelling, unlike
     * tradeNo in OrderState.
     */
    public String tradeno;
    public String payType;
    public String bankCard;
    /**
     * Used as named by its accessors getSignTyep and setSignTyep, so the field, its key and both
     * accessors stay in step only if renamed together.
     */
    public String signTyep;
    public String sign;
    public String inputCharset;
    public String signContractCode;
    public String signIphPayMerchantNo;
    //用于聚合支付
    public String payToken;
    //用于统一结账台的查询支付
    public String verifyToken;
    //付款的请求方IP
    public String orderIP;
    /**
     * Shares its name with OrderState's paycodeToken and paycodeQtoken, but those map from
     * snake_case keys while these two keep camelCase keys.
     */
    public String paycodeToken;
    public String paycodeQtoken;
    /**
     * A String rather than a boolean, so whatever text the caller sets is passed through as is.
     */
    public String showOrderdetail;
    /**
     * The only annotated field here, so it alone is written under a snake_case key.
     */
    @SerializedName("callback_url")
    public String callbackUrl;

    public String getSignTyep() {
        return signTyep;
    }

    public void setSignTyep(String signTyep) {
        this.signTyep = signTyep;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getShowOrderdetail() {
        return showOrderdetail;
    }

    public void setShowOrderdetail(String showOrderdetail) {
        this.showOrderdetail = showOrderdetail;
    }

    /**
     * Plain accessor with no null handling; an unset token returns null.
     */
    public String getPaycodeToken() {
        return paycodeToken;
    }

    public void setPaycodeToken(String paycodeToken) {
        this.paycodeToken = paycodeToken;
    }

    public String getOrderIP() {
        return orderIP;
    }

    public void setOrderIP(String orderIP) {
        this.orderIP = orderIP;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getSignContractCode() {
        return signContractCode;
    }

    public void setSignContractCode(String signContractCode) {
        this.signContractCode = signContractCode;
    }

    public String getSignIphPayMerchantNo() {
        return signIphPayMerchantNo;
    }

    public void setSignIphPayMerchantNo(String signIphPayMerchantNo) {
        this.signIphPayMerchantNo = signIphPayMerchantNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    /**
     * Unlike most request fields, it has no setter-side checks, so an empty string is stored as
     * given.
     */
    public String getPaycodeQtoken() {
        return paycodeQtoken;
    }

    public void setPaycodeQtoken(String paycodeQtoken) {
        this.paycodeQtoken = paycodeQtoken;
    }
}
