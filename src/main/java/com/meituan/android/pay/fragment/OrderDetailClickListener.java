package com.meituan.android.pay.fragment;

import android.view.View;

/**
 * The home's order cell click: the order's details.
 */
public final class OrderDetailClickListener implements View.OnClickListener {

    private final MTHalfPageHomeFragment fragment;

    private OrderDetailClickListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static OrderDetailClickListener create(MTHalfPageHomeFragment fragment) {
        return new OrderDetailClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        MTHalfPageHomeFragment.onOrderDetailClick(fragment, v);
    }
}
