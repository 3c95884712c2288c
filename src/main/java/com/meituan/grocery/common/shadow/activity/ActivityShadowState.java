package com.meituan.grocery.common.shadow.activity;

import android.app.Activity;

/** The state an activity shares with its shadows and with the shadows of its fragments. */
public class ActivityShadowState {

    public final String name;
    public final Activity activity;

    public ActivityShadowState(String name, Activity activity) {
        this.name = name;
        this.activity = activity;
    }
}
