package com.meituan.android.mrn.utils;

/** Answer of a JS engine memory query. */
public interface MemoryCallback {
    void onSuccess(Object value);

    void onError(Throwable throwable);
}
