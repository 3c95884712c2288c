package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A pay type that the user may open the pay code with: "0" may open, "1" may not (see statusInfo).
 */
@JsonBean
public class OpenInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    public String paytype;
    public String name;
    public String status;
    @SerializedName("status_info")
    public String statusInfo;

    public String getPaytype() {
        return paytype;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
