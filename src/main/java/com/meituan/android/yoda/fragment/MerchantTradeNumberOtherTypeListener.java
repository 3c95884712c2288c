package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * Leaving the trade-number page for another way: its content and keyboard go.
 */
final class MerchantTradeNumberOtherTypeListener implements View.OnClickListener {

    private final MerchantTradeNumber fragment;

    MerchantTradeNumberOtherTypeListener(MerchantTradeNumber fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MerchantTradeNumber.hideContent(fragment);
    }
}
