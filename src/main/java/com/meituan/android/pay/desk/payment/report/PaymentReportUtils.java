package com.meituan.android.pay.desk.payment.report;

import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.paybase.utils.CollectionUtils;

import java.util.List;

public class PaymentReportUtils {

    /** The text flown over a payment: its first label's. */
    public static String getFlyText(List<PayLabel> labels) {
        return CollectionUtils.isEmpty(labels) ? null : labels.get(0).getContent();
    }
}
