package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * The password page's click handlers.
 */
final class ClickListeners {

    private ClickListeners() {
    }

    static View.OnClickListener submit(PwdFragment fragment) {
        return view -> PwdFragment.submitPassword(fragment, view);
    }
}
