package com.meituan.msi.api;

/** The answer of an asynchronous app-side API. */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
