package com.meituan.android.pay.desk.component.data;

import com.meituan.android.pay.common.payment.data.IDiscount;
import com.meituan.android.pay.model.bean.BankInfo;

import java.io.Serializable;

/**
 * The cashier desk a pay step shows: the desk (the half page's {@code PreCashDesk}) and the
 * prepay answer it came from.
 */
public class DeskData implements Serializable {
    public static final long serialVersionUID = 1L;
    public IDiscount desk;
    public BankInfo bankInfo;

    public IDiscount getDesk() {
        return desk;
    }
}
