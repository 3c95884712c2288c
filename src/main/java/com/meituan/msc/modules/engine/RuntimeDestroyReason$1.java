/*
 * Maps each RuntimeDestroyReason constant's ordinal to a case number from 1 to 23. The numbers
 * follow the order of this listing, not the order in which the constants are declared. The static
 * block runs once, when the class is first initialized. Each assignment has its own guard, so a
 * constant that is missing at runtime only leaves its own slot at 0 and does not stop the later
 * entries. A lookup by ordinal() returns 0 for any constant not assigned here.
 */
package com.meituan.msc.modules.engine;

import com.meituan.robust.ChangeQuickRedirect;

public final class RuntimeDestroyReason$1 {
    /**
     * Static Robust hook slot; nothing in this class reads or writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The length equals the number of constants, so any ordinal is a valid index. Int arrays start
     * zeroed, which is why a skipped constant reads as 0.
     */
    public static final int[] $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason = new int[RuntimeDestroyReason.values().length];

    static {
        // Each try block covers one constant. If that constant is absent from the loaded enum, the
        // reference throws NoSuchFieldError, the error is swallowed, and the next assignment still
        // runs.
        try {
            // For example, if NO_FIRST_RENDER had ordinal 5, slot 5 would receive 1. The case
            // number depends on the position in this list, not on the ordinal.
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.NO_FIRST_RENDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.DISALLOW_ENTER_KEEP_ALIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.RETRY_WHEN_LOAD_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BASE_PACKAGE_RESOURCE_INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BASE_PACKAGE_NEED_RELOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BASE_PACKAGE_ON_RELOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BASE_PACKAGE_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BIZ_PACKAGE_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.NOT_USABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.PAGE_NOT_FOUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.CLOSE_WHEN_LOAD_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // EXCEED_KEEP_ALIVE_LIMIT and KEEP_ALIVE_COUNT_EXCEED are separate constants with
            // distinct numbers, 12 and 13, so a lookup keeps them apart.
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.EXCEED_KEEP_ALIVE_LIMIT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.KEEP_ALIVE_COUNT_EXCEED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.BUNDLE_OFFLINE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.ON_LOW_MEMORY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.KEEP_ALIVE_TIME_EXCEED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.CLEAN_PRELOAD_APP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.ACTIVE_CALL.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.RELOAD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.DEBUG_DESTROY_CACHE_RUNTIME.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.LOGIN_STATUS_CHANGE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.MMP_ROUTER_ROLLBACK.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // This is the last entry. 23 is the largest case number, so any lookup yields a value from
        // 1 to 23, or 0.
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeDestroyReason[RuntimeDestroyReason.DISABLE_REUSE_ANY.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
    }
}
