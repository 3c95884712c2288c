package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.utils.MemoryCallback;

/** The JS engine's heap; the runtime here runs no JS engine, so each query answers an error. */
public final class EngineMemoryUtils {
    private EngineMemoryUtils() {
    }

    public static void getMemoryUsage(ReactContext context, MemoryCallback callback) {
        callback.onError(new UnsupportedOperationException("no JS engine runs in this React Native runtime"));
    }

    public static void garbageCollect(ReactContext context, MemoryCallback callback) {
        callback.onError(new UnsupportedOperationException("no JS engine runs in this React Native runtime"));
    }
}
