/*
 * Maps each RuntimeSource constant's ordinal to a case number from 1 to 5, filled once during
 * class initialization. A constant missing at runtime is skipped through the caught
 * NoSuchFieldError, and its slot keeps the default 0.
 */
package com.meituan.msc.modules.engine;

import com.meituan.robust.ChangeQuickRedirect;

public final class RuntimeSource$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is one slot per constant, indexed by ordinal(), so the length always matches values().
     */
    public static final int[] $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource = new int[RuntimeSource.values().length];

    static {
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource[RuntimeSource.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource[RuntimeSource.KEEP_ALIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource[RuntimeSource.BASE_PRELOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource[RuntimeSource.BIZ_PRELOAD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeSource[RuntimeSource.COLD_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
