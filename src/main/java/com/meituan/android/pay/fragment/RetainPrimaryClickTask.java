package com.meituan.android.pay.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.android.paycommon.lib.utils.FragmentUtils;
import com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback;

/**
 * After the retain sheet's primary action (back to Meituan Pay): shows the home again.
 */
public final class RetainPrimaryClickTask implements Runnable {

    private final NavigationCallback callback;

    private RetainPrimaryClickTask(NavigationCallback callback) {
        this.callback = callback;
    }

    public static RetainPrimaryClickTask create(NavigationCallback callback) {
        return new RetainPrimaryClickTask(callback);
    }

    @Override
    public void run() {
        if (callback.clickedView != null && callback.clickedView.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) callback.clickedView.getContext();
            Fragment home = activity.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
            FragmentUtils.showFragment(activity, home);
        }
    }
}
