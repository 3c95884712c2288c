package com.meituan.android.yoda.model.behavior;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Behaviour recording of a dialog (its work is done by {@link com.meituan.android.yoda.model.behavior.collection.BehaviorCollector}).
 */
public final class BehaviorRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
