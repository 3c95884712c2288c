/*
 * Carries supplement data for the pay dialog: a launch URL, a real-name auth URL and an int auth
 * type, each from its own JSON key. HalfPageRoute holds one of these in its pay_supplement_data
 * field.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 补充字段：支付弹框信息
 *
 */
@JsonBean
public class HalfPagePaySupplement implements Serializable {
    public static final long serialVersionUID = -8373435105216790176L;
    /**
     * 唤起地址
     */
    @SerializedName("launch_url")
    public String launchUrl;
    /**
     * 实名认证url
     */
    @SerializedName("real_name_auth_url")
    public String realNameAuthUrl;
    /**
     * 实名认证方式
     */
    @SerializedName("real_name_auth_type")
    public int realNameAuthType;

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public String getRealNameAuthUrl() {
        return realNameAuthUrl;
    }

    public void setRealNameAuthUrl(String realNameAuthUrl) {
        this.realNameAuthUrl = realNameAuthUrl;
    }

    /**
     * realNameAuthType is a plain int, so a missing real_name_auth_type reads as 0, which is the
     * same value as an explicit 0.
     */
    public int getRealNameAuthType() {
        return realNameAuthType;
    }

    public void setRealNameAuthType(int realNameAuthType) {
        this.realNameAuthType = realNameAuthType;
    }

}
