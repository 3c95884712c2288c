package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * Leaving the code page for another way: a running countdown stops.
 */
final class SmsOtherTypeListener implements View.OnClickListener {

    private final SmsFragment fragment;

    SmsOtherTypeListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SmsFragment.resetSendButton(fragment);
    }
}
