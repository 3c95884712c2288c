/*
 * Groups the data a half-page verify step uses: a launch URL, prompt info with toast and popup
 * parts, verify info with its list of verify options, and a pay guide. It implements IDiscount but
 * answers false for combined label style, whereas PreCashDesk asks DiscountHelper instead.
 * toString turns the whole nested tree back into JSON.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.data.IDiscount;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 页面提示及验证
 *
 */
@JsonBean
public class HalfPagePayVerify implements IDiscount, Serializable {
    public static final long serialVersionUID = -1697543117236681785L;
    /**
     * 唤起地址
     */
    @SerializedName("launch_url")
    public String launchUrl;
    /**
     * 收银台提示
     */
    @SerializedName("prompt_info")
    public HalfPagePromptInfo promptInfo;
    /**
     * 验证信息
     */
    @SerializedName("verify_info")
    public VerifyInfo verifyInfo;
    /**
     * 引导信息
     */
    @SerializedName("pay_guide")
    public PayGuide payGuide;

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public HalfPagePromptInfo getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(HalfPagePromptInfo promptInfo) {
        this.promptInfo = promptInfo;
    }

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public PayGuide getPayGuide() {
        return payGuide;
    }

    public void setPayGuide(PayGuide payGuide) {
        this.payGuide = payGuide;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes every non-transient field, nested objects
        // included; with default settings, Gson leaves null fields out of the output.
        return new Gson().toJson(this);
    }

    /**
     * Returns false whatever the fields hold; nothing here is checked.
     */
    @Override
    public boolean isCombineLabelStyle() {
        return false;
    }
}
