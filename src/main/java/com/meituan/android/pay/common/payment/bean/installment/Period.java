package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An instalment plan of credit pay: the number of periods.
 */
@JsonBean
public class Period implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("period")
    public int period;

    public int getPeriod() {
        return period;
    }
}
