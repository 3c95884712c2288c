/*
 * Holds a single launch URL for a page redirect, read from "launch_url"; the class only stores it
 * and does no checking.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * <p>
 * 页面跳转model
 *
 */
@JsonBean
public class HalfPagePayRedirect implements Serializable {
    public static final long serialVersionUID = -1249481253591417907L;
    /**
     * 唤起地址
     */
    @SerializedName("launch_url")
    public String launchUrl;

    /**
     * Returns null when the JSON had no launch_url key.
     */
    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

}
