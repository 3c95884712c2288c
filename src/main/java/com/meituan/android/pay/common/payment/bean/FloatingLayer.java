package com.meituan.android.pay.common.payment.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A floating layer over the payment list, of a recommend type.
 */
@JsonBean
public class FloatingLayer implements Serializable {
    private int floatType;

    public int getFloatType() {
        return floatType;
    }
}
