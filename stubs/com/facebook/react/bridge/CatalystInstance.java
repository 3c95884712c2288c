package com.facebook.react.bridge;

import java.util.Collection;
import java.util.List;

/** Stand-in for React Native's bridge between Java and the JS engine of one instance. */
public interface CatalystInstance {
    Collection<NativeModule> getNativeModules();

    List<String> getLoadedJSList();

    void loadScriptFromFile(String fileName, String sourceURL) throws java.io.IOException;

    String evaluateJavaScript(String script, String sourceURL);

    void setGlobalVariableSync(String name, String jsonValue);

    void callFunction(String module, String method, Object... args);

    void destroy();
}
