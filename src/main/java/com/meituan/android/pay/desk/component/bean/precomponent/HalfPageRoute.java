/*
 * Carries routing data for a half page: an int launch type from launch_type and three payloads for
 * supplement, verify and redirect data. Nothing in this class links launchType to which payloads
 * are set, so any mix of the three, or none, may be present.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 半页路由信息
 *
 */
@JsonBean
public class HalfPageRoute implements Serializable {
    public static final long serialVersionUID = -7737560368173544860L;
    /**
     * 页面跳转类型
     */
    @SerializedName("launch_type")
    public int launchType;
    /**
     * 支付补充信息
     */
    @SerializedName("pay_supplement_data")
    public HalfPagePaySupplement paySupplement;
    /**
     * 支付验证信息
     */
    @SerializedName("pay_verify_data")
    public HalfPagePayVerify payVerify;
    /**
     * 跳转信息
     */
    @SerializedName("redirect_data")
    public HalfPagePayRedirect payRedirect;

    /**
     * Reads 0 when launch_type is absent, since the field is a plain int.
     */
    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public HalfPagePaySupplement getPaySupplement() {
        return paySupplement;
    }

    public void setPaySupplement(HalfPagePaySupplement paySupplement) {
        this.paySupplement = paySupplement;
    }

    /**
     * Holds the HalfPagePayVerify from pay_verify_data, which carries prompt, verify and guide
     * data; it is null when that key is missing.
     */
    public HalfPagePayVerify getPayVerify() {
        return payVerify;
    }

    public void setPayVerify(HalfPagePayVerify payVerify) {
        this.payVerify = payVerify;
    }

    public HalfPagePayRedirect getPayRedirect() {
        return payRedirect;
    }

    public void setPayRedirect(HalfPagePayRedirect payRedirect) {
        this.payRedirect = payRedirect;
    }
}
