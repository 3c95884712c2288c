package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

/** Stand-in for React Native's manager of one instance: its context and its developer support. */
public class ReactInstanceManager {
    private final ReactContext currentReactContext;
    private final DevSupportManager devSupportManager;

    public ReactInstanceManager(ReactContext reactContext, DevSupportManager devSupportManager) {
        this.currentReactContext = reactContext;
        this.devSupportManager = devSupportManager;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public void destroy() {
        currentReactContext.getCatalystInstance().destroy();
    }
}
