/*
 * Maps each RenderStatus constant's ordinal to a fixed case number, with READY as 1, SUCC as 2,
 * FETCHED as 3 and FAIL as 4. This lets a switch on RenderStatus branch on these numbers, and the
 * table is filled once at class initialization.
 */
package com.meituan.android.neohybrid.neo.pool.persist;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for NeoPersist.RenderStatus constants.
public final class RenderStatusMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] $SwitchMap$com$meituan$android$neohybrid$neo$pool$persist$NeoPersist$RenderStatus = new int[NeoPersist.RenderStatus.values().length];

    static {
        // If a constant no longer exists at run time, the NoSuchFieldError is swallowed and that
        // slot stays 0 while the remaining lookups still run.
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$persist$NeoPersist$RenderStatus[NeoPersist.RenderStatus.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$persist$NeoPersist$RenderStatus[NeoPersist.RenderStatus.SUCC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$persist$NeoPersist$RenderStatus[NeoPersist.RenderStatus.FETCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$persist$NeoPersist$RenderStatus[NeoPersist.RenderStatus.FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
