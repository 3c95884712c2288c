/*
 * Maps each NeoPoolType constant's ordinal to a fixed case number, with NORMAL as 1, NSR as 2 and
 * PRELOAD as 3. The table is filled once when the class is initialized.
 */
package com.meituan.android.neohybrid.neo.pool;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for NeoPoolManager.NeoPoolType constants.
public final class NeoPoolTypeMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slots for constants not listed below keep the default 0.
     */
    public static final int[] $SwitchMap$com$meituan$android$neohybrid$neo$pool$NeoPoolManager$NeoPoolType = new int[NeoPoolManager.NeoPoolType.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed so the other two still get their
        // numbers.
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$NeoPoolManager$NeoPoolType[NeoPoolManager.NeoPoolType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$NeoPoolManager$NeoPoolType[NeoPoolManager.NeoPoolType.NSR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$neohybrid$neo$pool$NeoPoolManager$NeoPoolType[NeoPoolManager.NeoPoolType.PRELOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
