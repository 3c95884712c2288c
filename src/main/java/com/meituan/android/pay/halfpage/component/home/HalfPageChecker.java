package com.meituan.android.pay.halfpage.component.home;

import com.meituan.android.pay.common.payment.bean.MTPayment;

public class HalfPageChecker {

    /** Whether the payment shows an agreement that must be agreed to before paying. */
    public static boolean needAgreement(MTPayment payment) {
        return HalfPageAgreementView.shouldShow(payment);
    }
}
