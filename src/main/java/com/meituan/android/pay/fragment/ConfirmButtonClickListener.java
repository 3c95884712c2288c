package com.meituan.android.pay.fragment;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.halfpage.component.home.MTHalfPageConfirmAreaView;

/**
 * The home's confirm: pays with the payment shown.
 */
public final class ConfirmButtonClickListener implements MTHalfPageConfirmAreaView.OnConfirmButtonClickListener {

    private final MTHalfPageHomeFragment fragment;

    private ConfirmButtonClickListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static ConfirmButtonClickListener create(MTHalfPageHomeFragment fragment) {
        return new ConfirmButtonClickListener(fragment);
    }

    @Override
    public void onConfirm(MTPayment payment) {
        MTHalfPageHomeFragment.onConfirmPayClick(fragment, payment);
    }
}
