package com.meituan.android.pay.halfpage.component.home;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;

public class PaymentWrapperUpdater {

    /** Whether the home's payment area shows the payment: Meituan Pay's own pay types. */
    public static boolean isSupportPayment(MTPayment payment) {
        return payment != null && PayTypeConstants.SUPPORTED_PAY_TYPES.contains(payment.getPayType());
    }
}
