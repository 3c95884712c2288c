package com.facebook.react.devsupport;

import android.content.Context;

import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

/**
 * Stand-in for the developer support of MRN's React Native fork: switches kept in
 * {@link DevInternalSettings}; no dev server or debugger is reached, a reload is only counted.
 */
public class MRNDevSupportManagerImpl implements DevSupportManager {
    private final DevInternalSettings settings;
    private boolean devSupportEnabled;
    public int reloadCount;

    public MRNDevSupportManagerImpl(Context context, String host, boolean devSupportEnabled) {
        this.settings = new DevInternalSettings(context, host);
        this.devSupportEnabled = devSupportEnabled;
    }

    @Override
    public boolean getDevSupportEnabled() {
        return devSupportEnabled;
    }

    @Override
    public void setDevSupportEnabled(boolean enabled) {
        devSupportEnabled = enabled;
    }

    @Override
    public void handleReloadJS() {
        reloadCount++;
    }

    @Override
    public void setRemoteJSDebugEnabled(boolean enabled) {
        settings.set("remote_js_debug", enabled);
    }

    @Override
    public void setFpsDebugEnabled(boolean enabled) {
        settings.set("fps_debug", enabled);
    }

    @Override
    public void setHotModuleReplacementEnabled(boolean enabled) {
        settings.set("hot_module_replacement", enabled);
    }

    public void toggleElementInspector(boolean show) {
        settings.set("inspector_debug", show);
    }

    @Override
    public DeveloperSettings getDevSettings() {
        return settings;
    }
}
