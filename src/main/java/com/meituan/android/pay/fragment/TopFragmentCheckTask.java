package com.meituan.android.pay.fragment;

import androidx.fragment.app.Fragment;

public final class TopFragmentCheckTask implements Runnable {

    private final MTHalfPageHomeFragment fragment;
    private final Fragment[] top;

    private TopFragmentCheckTask(MTHalfPageHomeFragment fragment, Fragment[] top) {
        this.fragment = fragment;
        this.top = top;
    }

    public static TopFragmentCheckTask create(MTHalfPageHomeFragment fragment, Fragment[] top) {
        return new TopFragmentCheckTask(fragment, top);
    }

    @Override
    public void run() {
        MTHalfPageHomeFragment.checkTopFragment(fragment, top);
    }
}
