package com.meituan.android.paybase.widgets.label;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A label shown beside a payment or discount.
 */
@JsonBean
public class Label implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("label_id")
    public String labelId;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public int type;

    public String getLabelId() {
        return labelId;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
