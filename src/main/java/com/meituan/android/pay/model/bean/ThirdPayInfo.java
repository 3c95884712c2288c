package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A third-party pay type the retain sheet offers.
 */
@JsonBean
public class ThirdPayInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public Icon icon;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }
}
