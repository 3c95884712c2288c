package com.meituan.android.pay.fragment;

import android.view.View;

/**
 * The home's "other payments" click: the retain sheet.
 */
public final class PayMoreClickListener implements View.OnClickListener {

    private final MTHalfPageHomeFragment fragment;

    private PayMoreClickListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PayMoreClickListener create(MTHalfPageHomeFragment fragment) {
        return new PayMoreClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        MTHalfPageHomeFragment.onMorePayButtonClick(fragment, v);
    }
}
