package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.widget.FrameLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;

/**
 * The card part of a combined payment (balance and a card): ready once the card is chosen.
 */
public class MTHalfPageCombinationMTCardPaymentView extends FrameLayout {

    public interface CardPaymentListener {
        void onMTPaymentSelected();

        void onPaymentSelected(Payment payment);
    }

    public Payment cardPayment;

    public MTHalfPageCombinationMTCardPaymentView(Context context) {
        super(context);
    }

    /** Whether the payment is combined: another payment pays its rest. */
    public static boolean isSupportPayment(MTPayment payment) {
        return payment != null && payment.getMtPaymentListPage() != null;
    }

    public boolean isReady() {
        return cardPayment != null;
    }
}
