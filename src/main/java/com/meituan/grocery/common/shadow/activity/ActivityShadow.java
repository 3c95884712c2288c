package com.meituan.grocery.common.shadow.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * One part of an activity's behaviour. A {@link ShadowActivity} creates the shadows its
 * {@link IActivityShadowFactory} lists and hands each of its life-cycle calls to them, in order.
 */
public abstract class ActivityShadow {

    public ActivityShadowState activityData;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Answers true when the shadow has handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
