package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;

/**
 * Enables the password page's button when all six digits are in.
 */
final class InputCompleteListener implements SelectionCallback<Boolean> {

    private final PwdFragment fragment;

    InputCompleteListener(PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Boolean complete) {
        PwdFragment.setNextButtonEnabled(fragment, complete);
    }
}
