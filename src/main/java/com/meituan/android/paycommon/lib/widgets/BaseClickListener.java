package com.meituan.android.paycommon.lib.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener of the pay screens that ignores a second tap within half a second of the first.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;

    private long lastClick = -MIN_INTERVAL;

    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onViewClick(v);
        }
    }
}
