package com.meituan.mmp.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.mmp.main.MMPEnvHelper;

/**
 * MMP's debug switches: WebView debugging (the "debug_webview" preference the debug screen writes, read at
 * start) and the multi-process mode (0 the online config, 1 forced on, 2 forced off).
 */
public class DebugHelper {
    public static boolean webViewDebugEnabled = PreferenceManager.getDefaultSharedPreferences(MMPEnvHelper.getContext())
            .getBoolean("debug_webview", false);

    public static SharedPreferences settings() {
        return MMPEnvHelper.getContext().getSharedPreferences("mmp_debug", Context.MODE_PRIVATE);
    }

    public static int getMultiProcessMode() {
        return settings().getInt("multi_process_mode", 0);
    }

    public static void setMultiProcessMode(int mode) {
        settings().edit().putInt("multi_process_mode", mode).apply();
    }
}
