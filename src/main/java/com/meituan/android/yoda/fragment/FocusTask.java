package com.meituan.android.yoda.fragment;

/**
 * Focuses the password input once the page is shown.
 */
final class FocusTask {

    private FocusTask() {
    }

    static Runnable create(PwdFragment fragment) {
        return () -> PwdFragment.focusInput(fragment);
    }
}
