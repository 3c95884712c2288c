package com.meituan.android.aurora;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Aurora's activity tracker (obfuscated name): {@link #a_4} is the activity on top, kept by the
 * lifecycle callbacks that the Aurora application registers.
 */
public class a implements Application.ActivityLifecycleCallbacks {

    /** The resumed activity on top, or null when none is. */
    public static Activity a_4;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        a_4 = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        a_4 = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (a_4 == activity) {
            a_4 = null;
        }
    }
}
