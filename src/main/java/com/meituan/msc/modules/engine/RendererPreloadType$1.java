/*
 * Builds a table from each RendererPreloadType constant's ordinal to a case number from 1 to 4.
 * The table is filled once, when the class initializes. A constant that is missing at runtime is
 * skipped, and its slot stays 0.
 */
package com.meituan.msc.modules.engine;

import com.meituan.robust.ChangeQuickRedirect;

public final class RendererPreloadType$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is sized from values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$meituan$msc$modules$engine$RendererPreloadType = new int[RendererPreloadType.values().length];

    static {
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RendererPreloadType[RendererPreloadType.PRE_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RendererPreloadType[RendererPreloadType.PRELOAD_BASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RendererPreloadType[RendererPreloadType.PRELOAD_BUSINESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$msc$modules$engine$RendererPreloadType[RendererPreloadType.PRELOAD_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
