/*
 * Maps each RuntimeStateBeforeLaunch constant's ordinal to a case number from 1 to 8 at class
 * initialization. The separate try blocks keep one missing constant from stopping the rest, and
 * any unfilled slot reads 0.
 */
package com.meituan.msc.modules.engine;

import com.meituan.robust.ChangeQuickRedirect;

public final class RuntimeStateBeforeLaunch$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is indexed by ordinal(). Its length equals values().length, and int slots default
     * to 0.
     */
    public static final int[] $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch = new int[RuntimeStateBeforeLaunch.values().length];

    static {
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.KEEP_ALIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BASE_PRELOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BASE_PRELOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // The case numbers follow this listing, so BIZ_PRELOADING_FROM_NEW gets 5 and
            // BIZ_PRELOADING_FROM_BASE gets 6. The later pair is listed the other way round:
            // BIZ_PRELOAD_FROM_BASE gets 7 and BIZ_PRELOAD_FROM_NEW gets 8.
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BIZ_PRELOADING_FROM_NEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BIZ_PRELOADING_FROM_BASE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BIZ_PRELOAD_FROM_BASE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RuntimeStateBeforeLaunch[RuntimeStateBeforeLaunch.BIZ_PRELOAD_FROM_NEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
