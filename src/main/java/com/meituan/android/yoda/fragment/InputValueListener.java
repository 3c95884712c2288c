package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;

/**
 * Hands what is typed on the password page to the behaviour tracker.
 */
final class InputValueListener implements SelectionCallback<String> {

    private final PwdFragment fragment;

    InputValueListener(PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String value) {
        PwdFragment.fillInput(fragment, value);
    }
}
