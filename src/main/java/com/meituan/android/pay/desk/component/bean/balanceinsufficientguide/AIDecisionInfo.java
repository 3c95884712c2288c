package com.meituan.android.pay.desk.component.bean.balanceinsufficientguide;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Where the balance guide sends the user for other payments: "preposed-mtcashier" (the half page's
 * payment list) or "standard-cashier".
 */
@JsonBean
public class AIDecisionInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("strategy")
    public String strategy;

    public String getStrategy() {
        return strategy;
    }
}
