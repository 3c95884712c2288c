package com.facebook.react.bridge;

/**
 * Stand-in for React Native's native module interface (the RN runtime needs native code that can't
 * load on the JVM): a module JS reaches as {@code NativeModules.<getName()>}.
 */
public interface NativeModule {
    String getName();

    void onCatalystInstanceDestroy();
}
