package com.meituan.android.cashier.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier product the router chose: its type ("preposed-mtcashier" is the half-page cashier), the
 * path of its first request and that request's parameters (a JSON object).
 */
@JsonBean
public class CashierProductInfo implements Serializable {
    private String type;
    private String path;
    @SerializedName("next_req_params")
    private String nextReqParams;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getNextReqParams() {
        return nextReqParams;
    }
}
