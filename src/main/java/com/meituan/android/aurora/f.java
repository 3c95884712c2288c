package com.meituan.android.aurora;

import android.app.Application;
import android.content.Context;

/**
 * Aurora's Application base (obfuscated name): the subclass does its start-up work in {@link #a()},
 * which runs from {@link #onCreate()} unless {@link #f_3} marks a process that skips it.
 */
public abstract class f<T extends f<T>> extends Application {

    /** Set by the subclass for sandboxed processes: they skip the app's start-up work. */
    public boolean f_3;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new a());
        if (!f_3) {
            a();
        }
    }

    public abstract void a();
}
