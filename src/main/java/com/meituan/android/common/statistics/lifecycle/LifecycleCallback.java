/*
 * Deprecated base class whose onAppStart hook does nothing unless a subclass overrides it.
 */
package com.meituan.android.common.statistics.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public abstract class LifecycleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onAppStart(){};
}
