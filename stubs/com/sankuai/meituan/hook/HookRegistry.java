// Stand-in for Meituan's instrumentation hook (com.sankuai.meituan.hook.HookRegistry): passes activity starts
// to the Application; the real one sits in the ActivityThread's Instrumentation.
package com.sankuai.meituan.hook;

import android.content.Intent;

import com.meituan.android.aurora.AuroraApplication;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** Tells the application of each activity start, but those of the bypass set; counts the dex installs pending. */
public class HookRegistry {
    public static final AtomicInteger pendingCount = new AtomicInteger(0);
    private static volatile Set<String> bypassSet = Collections.emptySet();
    private final AuroraApplication application;

    public HookRegistry(AuroraApplication application) {
        this.application = application;
    }

    public static void setBypassSet(Set<String> set) {
        bypassSet = set == null ? Collections.<String>emptySet() : set;
    }

    public void onStartActivity(String className, Intent intent) {
        if (!bypassSet.contains(className)) {
            application.onStartActivity(className, intent);
        }
    }
}
