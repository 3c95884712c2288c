package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for React Native's root view: starting an application asks JS to run the named component in it. */
public class ReactRootView extends FrameLayout {
    private String jsModuleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        jsModuleName = moduleName;
        CatalystInstanceImpl catalyst = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
        ((UIManagerModule) catalyst.getNativeModule("UIManager")).addRootView(this);
        Map<String, Object> props = new HashMap<>();
        if (initialProperties != null) {
            for (String key : initialProperties.keySet()) {
                props.put(key, initialProperties.get(key));
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("rootTag", getId());
        params.put("initialProps", props);
        catalyst.callFunction("AppRegistry", "runApplication", moduleName, Arguments.makeNativeMap(params));
    }

    public String getJSModuleName() {
        return jsModuleName;
    }
}
