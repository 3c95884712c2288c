package com.facebook.react.bridge;

import java.util.ArrayList;

/** Stand-in for React Native's read side of a JS array. */
public interface ReadableArray {
    int size();

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);

    ArrayList<Object> toArrayList();
}
