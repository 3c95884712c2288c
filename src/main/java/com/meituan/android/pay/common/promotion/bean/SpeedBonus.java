/*
 * Describes a deduction option parsed from JSON, mapping the server keys to an agreement, display
 * text, an unavailability tip and a boolean switch. It implements DeductSwitchable by exposing the
 * text through getDeductName and the switch through isSwitchOn, so code written against that
 * interface can treat it like other deduction options.
 */
package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.DeductSwitchable;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * 金合包
 */
@JsonBean
public class SpeedBonus implements DeductSwitchable, Serializable {

    public static final String SWITCH_OPEN = "1";
    public static final String SWITCH_CLOSE = "0";

    private static final long serialVersionUID = -5019322604923617161L;
    @SerializedName("agreement")
    private Agreement agreement;
    //减免的文本
    @SerializedName("content")
    private String deductName;
    //不可用时该字段有效，否则不取该字段
    @SerializedName("no_support_tips")
    private String noSupportTips;
    //金合包开关值
    @SerializedName("bonus_use_switch")
    private boolean isSwitchOn;

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Fulfils DeductSwitchable with the text read from the content key.
     */
    @Override
    public String getDeductName() {
        return deductName;
    }

    public void setDeductName(String deductName) {
        this.deductName = deductName;
    }

    public String getNoSupportTips() {
        return noSupportTips;
    }

    public void setNoSupportTips(String noSupportTips) {
        this.noSupportTips = noSupportTips;
    }

    /**
     * Reports the value parsed from bonus_use_switch; it is false until set.
     */
    @Override
    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }
}
