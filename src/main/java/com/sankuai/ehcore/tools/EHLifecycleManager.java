package com.sankuai.ehcore.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sankuai.ehcore.module.core.CoreFactory;

/**
 * Follows the app's screens: whether the app is in the foreground, and drops a screen's EH module
 * when the screen is destroyed.
 */
public class EHLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final EHLifecycleManager INSTANCE = new EHLifecycleManager();

    private int startedCount;
    private boolean registered;

    public static EHLifecycleManager getInstance() {
        return INSTANCE;
    }

    /** Starts following the app's screens; called once at start. */
    public synchronized void init(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Whether one of the app's screens is started. */
    public boolean isForeground() {
        return startedCount > 0;
    }

    /** Whether an EH page is open. */
    public boolean hasPending() {
        return CoreFactory.hasModules();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CoreFactory.remove(activity);
    }
}
