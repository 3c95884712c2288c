package com.meituan.android.pay.fragment;

import android.view.View;

/**
 * The home's discount cell click: the discounts' details.
 */
public final class DiscountClickListener implements View.OnClickListener {

    private final MTHalfPageHomeFragment fragment;

    private DiscountClickListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static DiscountClickListener create(MTHalfPageHomeFragment fragment) {
        return new DiscountClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        MTHalfPageHomeFragment.onDiscountClick(fragment, v);
    }
}
