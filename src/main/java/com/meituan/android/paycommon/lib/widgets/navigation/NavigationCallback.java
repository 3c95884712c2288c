package com.meituan.android.paycommon.lib.widgets.navigation;

import android.view.View;

/**
 * The clicks of a pay page's navigation bar: back, close, and the primary action.
 */
public class NavigationCallback {

    /** The view of the last primary click. */
    public View clickedView;

    public void onBackClick(View view) {
    }

    public void onCloseClick(View view) {
    }

    public void onPrimaryClick(View view) {
        clickedView = view;
    }

    /** A click of the bar's back button. */
    public void onNavigationClick(View view) {
        onBackClick(view);
    }
}
