package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.label.Label;

/**
 * A label of a payment; a "discount" label takes its amount off the order's price.
 */
@JsonBean
public class PayLabel extends Label {
    public static final long serialVersionUID = 1L;
    @SerializedName("label_type")
    public String labelType;
    @SerializedName("discount")
    public double discount;

    public String getLabelType() {
        return labelType;
    }

    public double getDiscount() {
        return discount;
    }
}
