/*
 * Carries two money amounts, read as floats from the outmoney and last_outmoney JSON keys, with
 * getters and setters only.
 */
package com.meituan.android.pay.desk.component.bean.balanceinsufficientguide;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class TransInfo implements Serializable {

    private static final long serialVersionUID = 5388101304382982728L;

    /**
     * Both amounts stay 0 when never set, so a zero here cannot be told apart from a value that
     * was never filled in.
     */
    @SerializedName("outmoney")
    private float outMoney;
    @SerializedName("last_outmoney")
    private float lastOutMoney;

    public float getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(float outMoney) {
        this.outMoney = outMoney;
    }

    public float getLastOutMoney() {
        return lastOutMoney;
    }

    public void setLastOutMoney(float lastOutMoney) {
        this.lastOutMoney = lastOutMoney;
    }
}
