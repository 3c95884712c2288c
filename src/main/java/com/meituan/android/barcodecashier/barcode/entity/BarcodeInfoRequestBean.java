/*
 * Request parameters for the barcode info query, held as a plain serializable bean. Every field is
 * public and also has a getter and setter, so both paths read and write the same value. No field
 * carries @SerializedName, so each key is the field name as written.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

//记录二维码请求参数
@JsonBean
public class BarcodeInfoRequestBean implements Serializable{
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to load.
     */
    public static final long serialVersionUID = 1L;
    public String queryToken;
    public String payType;
    /**
     * As a primitive int it defaults to 0, so a bean whose installedApps is never set reports the
     * not-installed value.
     */
    public int installedApps; // 1已安装，0未安装
    public String bankCard;
    public String sellerId;
    /**
     * Held as a plain String, with no transformation in this class.
     */
    public String payPassword;
    public String extraInfo;
    public String subPayType;
    public String action;

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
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

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getInstalledApps() {
        return installedApps;
    }

    public void setInstalledApps(int installedApps) {
        this.installedApps = installedApps;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
