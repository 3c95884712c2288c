/*
 * Wraps one prefetch request as a Runnable. The constructor captures a manager, an activity, an
 * app meta info wrapper, a key and a scene. When run is called, it passes all of them to
 * RequestPrefetchManager.a with a trailing false, then calls bb.b with a fixed message.
 */
package com.meituan.msc.modules.engine.requestPrefetch;

import android.app.Activity;

import com.meituan.msc.common.utils.bb;
import com.meituan.msc.modules.update.bean.AppMetaInfoWrapper;
import com.meituan.robust.ChangeQuickRedirect;

public final class RequestPrefetchManagerClosure2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RequestPrefetchManager val$manager;
    public final Activity val$activity;
    public final AppMetaInfoWrapper val$wrapper;
    public final String val$key;
    public final int val$scene;

    public RequestPrefetchManagerClosure2(RequestPrefetchManager requestPrefetchManager, Activity activity, AppMetaInfoWrapper appMetaInfoWrapper, String str, int i) {
        this.val$manager = requestPrefetchManager;
        this.val$activity = activity;
        this.val$wrapper = appMetaInfoWrapper;
        this.val$key = str;
        this.val$scene = i;
    }

    @Override
    public final void run() {
        // The fields are final and set only in the constructor, so this call receives exactly the
        // values captured at construction.
        RequestPrefetchManager.a(this.val$manager, this.val$activity, this.val$wrapper, this.val$key, this.val$scene, false);
        bb.b("发起App数据预拉取");
    }
}
