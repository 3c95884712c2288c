package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import com.meituan.android.singleton.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/** The live SDK's settings, kept in the app's preferences; the pusher marks its engine's failures here. */
public class LiveSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LiveSettings INSTANCE = new LiveSettings();
    public Context context;
    public String prefsName = "mtlive_settings";
    public String errorFlagKey = "pusher_engine_error";
    public String debugKey = "debug_enabled";

    public static LiveSettings getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (AppContext.context != null) {
            context = AppContext.context;
        }
    }

    public boolean isDebugEnabled() {
        return context != null && context.getSharedPreferences(prefsName, 0).getBoolean(debugKey, false);
    }
}
