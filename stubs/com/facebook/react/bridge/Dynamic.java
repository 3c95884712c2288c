package com.facebook.react.bridge;

/** Stand-in for React Native's holder of a prop value of any JS type. */
public interface Dynamic {
    ReadableType getType();

    boolean isNull();

    boolean asBoolean();

    double asDouble();

    String asString();
}
