package com.meituan.mmp.lib.engine;

import com.meituan.mmp.lib.DebugHelper;

/** Whether engines are preloaded before a container asks for them, kept in MMP's debug settings. */
public class PreloadSettings {
    public static boolean isPreloadEnabled() {
        return DebugHelper.settings().getBoolean("preload", true);
    }

    public static void setPreloadEnabled(boolean enabled) {
        DebugHelper.settings().edit().putBoolean("preload", enabled).apply();
    }
}
