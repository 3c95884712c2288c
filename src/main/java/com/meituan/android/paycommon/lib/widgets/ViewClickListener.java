package com.meituan.android.paycommon.lib.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click of a quick double click.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    private long lastClick;

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick > 500) {
            lastClick = now;
            onViewClick(view);
        }
    }
}
