package com.facebook.react.devsupport.interfaces;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

/** Stand-in for React Native's developer support of one instance. */
public interface DevSupportManager {
    boolean getDevSupportEnabled();

    void setDevSupportEnabled(boolean enabled);

    void handleReloadJS();

    void setRemoteJSDebugEnabled(boolean enabled);

    void setFpsDebugEnabled(boolean enabled);

    void setHotModuleReplacementEnabled(boolean enabled);

    DeveloperSettings getDevSettings();
}
