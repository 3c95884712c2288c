package com.meituan.android.pay.common.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A floating layer over the payment list, of a recommend type.
 */
@JsonBean
public class FloatingLayer implements Serializable {
    private int floatType;

    @SerializedName("first_content")
    private String firstContent;
    @SerializedName("second_content")
    private String secondContent;

    public int getFloatType() {
        return floatType;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }
}
