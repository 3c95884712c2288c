package com.meituan.android.paycommon.lib.widgets.navigation;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.android.paycommon.lib.widgets.NavigationBar;

/**
 * Builds a pay page's navigation bar into its parent.
 */
public class NavigationBarBuilder {

    private final NavigationBar.Builder builder;

    public NavigationBarBuilder(Context context) {
        builder = new NavigationBar.Builder(context);
    }

    public NavigationBarBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The bar's style: 4 the half page's, with a back button and no action. */
    public NavigationBarBuilder setStyle(int style) {
        builder.setActionVisibility(style == 4 ? android.view.View.GONE : android.view.View.VISIBLE);
        return this;
    }

    public NavigationBarBuilder setParent(ViewGroup parent) {
        builder.attachTo(parent);
        return this;
    }

    public NavigationBarBuilder setCallback(NavigationCallback callback) {
        builder.setOnBackClickListener(callback);
        return this;
    }

    public NavigationBar build() {
        return builder.build();
    }
}
