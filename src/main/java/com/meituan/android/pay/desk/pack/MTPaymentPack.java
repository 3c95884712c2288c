package com.meituan.android.pay.desk.pack;

import com.meituan.android.pay.common.payment.data.PaymentData;

/**
 * Meituan Pay's own payments as the cashier packs them.
 */
public class MTPaymentPack {

    /** Told when the user chooses one of Meituan Pay's payments. */
    public interface OnMTPaymentClickListener {
        void onMTPaymentClick(PaymentData paymentData);
    }
}
