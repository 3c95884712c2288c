package com.meituan.android.pay.common.promotion.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement a promotion asks the user to accept.
 */
@JsonBean
public class Agreement implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("name")
    public String name;
    @SerializedName("can_check")
    public boolean canCheck;
    @SerializedName("checked")
    public boolean checked;
    @SerializedName("unchecked_tip")
    public String unCheckedTip;

    public String getName() {
        return name;
    }

    public boolean canCheck() {
        return canCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getUnCheckedTip() {
        return unCheckedTip;
    }
}
