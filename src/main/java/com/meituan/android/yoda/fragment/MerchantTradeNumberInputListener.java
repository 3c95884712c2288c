package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;

/**
 * Hands what is typed into the trade number to the behaviour tracker.
 */
final class MerchantTradeNumberInputListener implements SelectionCallback<String> {

    private final MerchantTradeNumber fragment;

    MerchantTradeNumberInputListener(MerchantTradeNumber fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String text) {
        MerchantTradeNumber.onInputChanged(fragment, text);
    }
}
