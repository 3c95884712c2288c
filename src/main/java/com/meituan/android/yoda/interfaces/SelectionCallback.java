package com.meituan.android.yoda.interfaces;

public interface SelectionCallback<T> {
    void onResult(T value);
}
