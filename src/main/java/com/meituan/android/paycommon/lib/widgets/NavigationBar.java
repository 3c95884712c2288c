package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pay page's navigation bar: back button, title and the close action.
 */
public class NavigationBar extends LinearLayout {

    public static class NavigationCallback extends com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback {
    }

    public final TextView backView;
    public final TextView titleView;
    public final TextView actionView;
    public com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback callback;

    public NavigationBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText("\u2039");
        backView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNavigationClick(v);
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        actionView = new TextView(context);
        actionView.setText("\u00d7");
        actionView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick(v);
            }
        });
        addView(backView);
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(actionView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public static class Builder {
        private final NavigationBar bar;
        private ViewGroup parent;

        public Builder(Context context) {
            bar = new NavigationBar(context);
        }

        public Builder setTitle(String title) {
            bar.setTitle(title);
            return this;
        }

        public Builder setActionVisibility(int visibility) {
            bar.actionView.setVisibility(visibility);
            return this;
        }

        public Builder setBackVisibility(int visibility) {
            bar.backView.setVisibility(visibility);
            return this;
        }

        public Builder attachTo(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setOnBackClickListener(com.meituan.android.paycommon.lib.widgets.navigation.NavigationCallback callback) {
            bar.callback = callback;
            return this;
        }

        /** The bar, put first in its parent when one was given. */
        public NavigationBar build() {
            if (parent != null) {
                parent.addView(bar, 0);
            }
            return bar;
        }
    }
}
