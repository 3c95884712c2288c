package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for React Native's JS callback: keeps the arguments of each call. */
public class CallbackImpl implements Callback {
    public final List<List<Object>> calls = new ArrayList<>();

    @Override
    public void invoke(Object... args) {
        calls.add(Arrays.asList(args));
    }
}
