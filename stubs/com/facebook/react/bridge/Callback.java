package com.facebook.react.bridge;

/** Stand-in for React Native's JS callback handed to a module method. */
public interface Callback {
    void invoke(Object... args);
}
