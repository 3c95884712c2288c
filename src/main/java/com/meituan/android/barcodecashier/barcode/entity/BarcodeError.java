package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Why an order failed: level 1 toast and refresh, 2 message and leave, 3 dialog.
 */
@JsonBean
public class BarcodeError implements Serializable {
    public static final long serialVersionUID = 1L;
    public int level;
    public String message;
    @SerializedName("code")
    public String errorCodeStr;

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
