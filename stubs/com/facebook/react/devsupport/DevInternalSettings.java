package com.facebook.react.devsupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

/**
 * Stand-in for React Native's developer settings kept in preferences; {@code f()} is hot module
 * replacement, under the short name the MRN build calls.
 */
public class DevInternalSettings implements DeveloperSettings {
    private final SharedPreferences preferences;

    public DevInternalSettings(Context context, String host) {
        preferences = context.getSharedPreferences("mrn_dev_settings_" + host, Context.MODE_PRIVATE);
    }

    void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean b() {
        return preferences.getBoolean("fps_debug", false);
    }

    @Override
    public boolean g() {
        return preferences.getBoolean("inspector_debug", false);
    }

    @Override
    public boolean h() {
        return preferences.getBoolean("remote_js_debug", false);
    }

    public boolean f() {
        return preferences.getBoolean("hot_module_replacement", false);
    }
}
