/*
 * Holds a jump label, a jump target and a bank type string as plain bean properties with no logic.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class BankMore implements Serializable {
    private static final long serialVersionUID = -3369497189901067425L;

    private String jumpLabel;
    private String jumpUrl;
    private String bankType;

    public String getJumpLabel() {
        return jumpLabel;
    }

    public void setJumpLabel(String jumpLabel) {
        this.jumpLabel = jumpLabel;
    }

    /**
     * Returned unchanged; nothing here checks that the value is a usable address.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

}
