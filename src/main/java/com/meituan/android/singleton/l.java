package com.meituan.android.singleton;

/** A lazily made singleton (obfuscated name): {@link #b()} makes it with {@link #a()} once and keeps it. */
public abstract class l<T> {

    private volatile T instance;

    protected abstract T a();

    public final T b() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = a();
                }
                value = instance;
            }
        }
        return value;
    }
}
