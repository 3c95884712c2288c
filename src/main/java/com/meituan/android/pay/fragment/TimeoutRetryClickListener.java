package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

/**
 * The pay-timeout dialog's "order again".
 */
public final class TimeoutRetryClickListener implements BasePayDialog.OnClickButtonListener {

    private final MTHalfPageHomeFragment fragment;

    public TimeoutRetryClickListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickButton(Dialog dialog) {
        MTHalfPageHomeFragment.onTimeoutDialogRetry(fragment, dialog);
    }
}
