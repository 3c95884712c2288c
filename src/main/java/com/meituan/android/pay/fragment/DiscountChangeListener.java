package com.meituan.android.pay.fragment;

import com.meituan.android.pay.desk.payment.fragment.HalfPageDiscountDetailFragment;

/**
 * The discounts' details changed the discount: the home's payment area shows it again.
 */
public final class DiscountChangeListener implements HalfPageDiscountDetailFragment.OnDiscountChangeListener {

    private final MTHalfPageHomeFragment fragment;

    public DiscountChangeListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDiscountChanged() {
        MTHalfPageHomeFragment.refreshPaymentWrapper(fragment, null);
    }
}
