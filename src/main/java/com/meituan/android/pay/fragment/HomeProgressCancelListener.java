package com.meituan.android.pay.fragment;

import android.content.DialogInterface;

/**
 * The home's refresh loading cancelled: its requests stop.
 */
public final class HomeProgressCancelListener implements DialogInterface.OnCancelListener {

    private final MTHalfPageHomeFragmentClosure closure;

    private HomeProgressCancelListener(MTHalfPageHomeFragmentClosure closure) {
        this.closure = closure;
    }

    public static HomeProgressCancelListener create(MTHalfPageHomeFragmentClosure closure) {
        return new HomeProgressCancelListener(closure);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MTHalfPageHomeFragment.stopRequests(closure.homeFragment);
    }
}
