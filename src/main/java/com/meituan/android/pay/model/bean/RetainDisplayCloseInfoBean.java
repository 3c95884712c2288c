package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What closing the retain sheet does.
 */
@JsonBean
public class RetainDisplayCloseInfoBean implements Serializable {
    public static final long serialVersionUID = 1L;
    /** "standard-cashier" back to the standard cashier, else back to the merchant's page. */
    @SerializedName("type")
    public String type;

    public String getType() {
        return type;
    }
}
