package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;

/**
 * Sends the four digits of the trade number as soon as they are all in.
 */
final class MerchantTradeNumberCompleteListener implements SelectionCallback<Boolean> {

    private final MerchantTradeNumber fragment;

    MerchantTradeNumberCompleteListener(MerchantTradeNumber fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean complete) {
        if (complete) {
            MerchantTradeNumber.loadPaymentCode(fragment);
        }
    }
}
