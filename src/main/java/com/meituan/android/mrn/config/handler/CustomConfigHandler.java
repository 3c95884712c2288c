package com.meituan.android.mrn.config.handler;

import com.meituan.android.mrn.utils.config.ConfigValueSlot;

/** A value the app sets for a config in code. */
public class CustomConfigHandler<T> implements ConfigValueSlot<T> {
    private boolean set;
    private T value;

    public void setValue(T value) {
        this.value = value;
        this.set = true;
    }

    @Override
    public boolean hasValue() {
        return set;
    }

    @Override
    public T getValue() {
        return value;
    }
}
