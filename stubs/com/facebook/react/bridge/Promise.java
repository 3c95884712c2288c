package com.facebook.react.bridge;

/** Stand-in for React Native's promise handed to a module method as its last argument. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
