/*
 * Builds a lookup table, once at class initialization, that turns a DisplayType constant's ordinal
 * into a fixed case number: TYPE_SURFACE gives 1, SAME_LAYER_RENDERING gives 2 and TYPE_TEXTURE
 * gives 3.
 */
package com.meituan.android.mtplayer.video;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for MTVideoPlayerView.DisplayType constants.
public final class DisplayTypeMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized from values(), so a newly added constant gets a slot too; any slot not set below stays
     * 0, which matches none of the numbers 1 to 3.
     */
    public static final int[] $SwitchMap$com$meituan$android$mtplayer$video$MTVideoPlayerView$DisplayType = new int[MTVideoPlayerView.DisplayType.values().length];

    static {
        // Each constant sits in its own try block, so a constant that is missing at run time
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$meituan$android$mtplayer$video$MTVideoPlayerView$DisplayType[MTVideoPlayerView.DisplayType.TYPE_SURFACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$mtplayer$video$MTVideoPlayerView$DisplayType[MTVideoPlayerView.DisplayType.SAME_LAYER_RENDERING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$android$mtplayer$video$MTVideoPlayerView$DisplayType[MTVideoPlayerView.DisplayType.TYPE_TEXTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
