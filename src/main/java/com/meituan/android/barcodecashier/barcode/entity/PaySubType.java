package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A way to pay within Meituan Pay (balance, a bank card, "cardpay" to bind a new card), with its own pay code tokens.
 */
@JsonBean
public class PaySubType implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    public String name;
    /** "0" usable, "1" not usable. */
    public String status;
    public Icon icon;
    @SerializedName("card_info")
    public CardInfo cardInfo;
    @SerializedName("paycode_tokens")
    public String[] paycodeTokens;
    public boolean selected;

    /** The icon's URLs for the usable and the unusable state. */
    @JsonBean
    public static class Icon implements Serializable {
        public static final long serialVersionUID = 1L;
        public String enable;
        public String disable;

        public String getEnable() {
            return enable;
        }

        public String getDisable() {
            return disable;
        }
    }

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public Icon getIcon() {
        return icon;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String[] getPaycodeTokens() {
        return paycodeTokens;
    }

    public boolean isSelected() {
        return selected;
    }
}
