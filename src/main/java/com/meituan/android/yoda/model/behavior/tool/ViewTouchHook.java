package com.meituan.android.yoda.model.behavior.tool;

import android.view.View;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;

/**
 * Hands the touches on a view to the behaviour collector, leaving the view's own handling alone.
 */
public final class ViewTouchHook {

    private ViewTouchHook() {
    }

    public static void attach(View view) {
        view.setOnTouchListener((v, event) -> {
            BehaviorCollector.getInstance().add(event.getActionMasked() + " " + event.getX() + " " + event.getY() + " " + event.getEventTime());
            return false;
        });
    }
}
