package com.meituan.android.mrn.utils.config;

/** One source of a config value (debug override, custom, Horn); it may hold no value. */
public interface ConfigValueSlot<T> {
    boolean hasValue();

    T getValue();
}
