package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.balanceinsufficientguide.PayErrorGuide;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The pay server's answer to a pay step (the cashier desk, the prepay route): the half page's desk, the
 * balance guide when the payment can't pay, the verify state and the parameters the next step sends.
 */
@JsonBean
public class BankInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("card_type")
    public int cardType;
    @SerializedName("is_credit_card")
    public boolean creditCard;
    @SerializedName("need_sms_verify")
    public boolean needSmsVerify;
    @SerializedName("pre_desk")
    public PreCashDesk preCashDesk;
    @SerializedName("pay_error_guide")
    public PayErrorGuide payErrorGuide;
    @SerializedName("other_verify_type")
    public OtherVerifyType otherVerifyType;
    @SerializedName("password_error_count")
    public int passwordErrorCount;
    @SerializedName("outer_params")
    public HashMap<String, String> outerParams;
    @SerializedName("pay_around_params")
    public HashMap<String, String> payAroundParams;

    public PreCashDesk getPreCashDesk() {
        return preCashDesk;
    }

    public void setPreCashDesk(PreCashDesk preCashDesk) {
        this.preCashDesk = preCashDesk;
    }

    public PayErrorGuide getPayErrorGuide() {
        return payErrorGuide;
    }

    public OtherVerifyType getOtherVerifyType() {
        return otherVerifyType;
    }

    public int getPasswordErrorCount() {
        return passwordErrorCount;
    }

    public HashMap<String, String> getOuterParams() {
        return outerParams;
    }

    public void setOuterParams(HashMap<String, String> outerParams) {
        this.outerParams = outerParams;
    }

    public HashMap<String, String> getPayAroundParams() {
        return payAroundParams;
    }

    public void setPayAroundParams(HashMap<String, String> payAroundParams) {
        this.payAroundParams = payAroundParams;
    }
}
