package com.meituan.android.paycommon.lib.widgets;

import android.view.View;

/**
 * A click listener of the pay views: the click is handed to {@link #onViewClick}.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }
}
