package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A payment's icon: its URLs for the usable and the unusable state.
 */
@JsonBean
public class Icon implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("enable")
    public String enable;
    @SerializedName("disable")
    public String disable;

    public String getEnable() {
        return enable;
    }

    public String getDisable() {
        return disable;
    }
}
