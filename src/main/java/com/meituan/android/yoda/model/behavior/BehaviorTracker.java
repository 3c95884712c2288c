package com.meituan.android.yoda.model.behavior;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what is typed into the verification inputs (view, value, time) for the risk check's
 * behaviour report; the last records are kept in memory.
 */
public final class BehaviorTracker {

    private static final int MAX_RECORDS = 100;
    private static final List<String> RECORDS = new ArrayList<>();

    private BehaviorTracker() {
    }

    public static synchronized void track(View view, String value) {
        if (RECORDS.size() == MAX_RECORDS) {
            RECORDS.remove(0);
        }
        RECORDS.add(view.getId() + ":" + value + "@" + SystemClock.uptimeMillis());
    }
}
