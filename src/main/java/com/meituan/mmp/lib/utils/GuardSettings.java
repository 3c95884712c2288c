package com.meituan.mmp.lib.utils;

import com.meituan.mmp.lib.DebugHelper;

/** The guard switch (MMP's crash guard of the container), kept in MMP's debug settings. */
public class GuardSettings {
    public static boolean isEnabled() {
        return DebugHelper.settings().getBoolean("guard", true);
    }

    public static void setEnabled(boolean enabled) {
        DebugHelper.settings().edit().putBoolean("guard", enabled).apply();
    }
}
