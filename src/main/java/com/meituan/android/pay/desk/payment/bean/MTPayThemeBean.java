/*
 * Holds display styling returned with a product: a background colour string and a right-side image
 * address, both mapped from snake_case JSON keys.
 */
package com.meituan.android.pay.desk.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * 金融产品返回的图标信息
 */
@JsonBean
public class MTPayThemeBean implements Serializable {
    private static final long serialVersionUID = -6738594523700314322L;

    //背景图颜色
    @SerializedName("bg_color")
    private String bgColor;

    //右侧图标图片地址
    @SerializedName("right_img_url")
    private String rightImageUrl;

    /**
     * Returns the raw string as received; any colour parsing and null handling is left to callers.
     */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }
}
