// Stand-in for Meituan's OneId device-id SDK: it refreshes the id against its server as activities
// start; no id server is reached here, so it only counts the started activities.
package com.meituan.android.common.unionid.oneid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class OneIdHandler {

    private static OneIdHandler instance;

    private boolean registered;
    public int startedActivities;

    public static synchronized OneIdHandler getInstance(Context context) {
        if (instance == null) {
            instance = new OneIdHandler();
        }
        return instance;
    }

    public synchronized void registerActivityLifecycleCallback(Application application, boolean mainProcess) {
        if (registered || !mainProcess) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }
}
