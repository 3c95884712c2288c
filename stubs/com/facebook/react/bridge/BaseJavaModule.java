package com.facebook.react.bridge;

import java.util.Map;

/** Stand-in for React Native's Java module base: constants exported to JS, none by default. */
public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
