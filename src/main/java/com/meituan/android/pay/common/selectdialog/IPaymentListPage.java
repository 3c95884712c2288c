package com.meituan.android.pay.common.selectdialog;

import com.meituan.android.pay.common.payment.data.IBankcardData;

import java.io.Serializable;
import java.util.List;

/**
 * A page of payments to choose from.
 */
public interface IPaymentListPage extends Serializable {

    List<? extends IBankcardData> getMtPaymentList();
}
