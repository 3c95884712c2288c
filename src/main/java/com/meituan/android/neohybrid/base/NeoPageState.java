package com.meituan.android.neohybrid.base;

import com.meituan.android.neohybrid.core.NeoConfig;

/**
 * A page's display state, taken from its config: whether it may go back, is immersive and shows its title.
 */
public class NeoPageState {

    public boolean allowBack = true;
    public boolean immersive;
    public boolean showTitle = true;

    public static NeoPageState from(NeoConfig config) {
        NeoPageState state = new NeoPageState();
        if (config != null) {
            state.allowBack = config.allowBack;
            state.immersive = config.immersive;
            state.showTitle = config.showTitle;
        }
        return state;
    }
}
