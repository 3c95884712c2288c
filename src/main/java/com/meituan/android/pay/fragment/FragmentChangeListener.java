package com.meituan.android.pay.fragment;

import androidx.fragment.app.FragmentManager;

/**
 * The pay screen's pages changed: the home checks whether it is on top again (after credit pay opening).
 */
public final class FragmentChangeListener implements FragmentManager.OnBackStackChangedListener {

    private final MTHalfPageHomeFragment fragment;

    public FragmentChangeListener(MTHalfPageHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        MTHalfPageHomeFragment.onFragmentResumed(fragment);
    }
}
