package com.meituan.grocery.homepage.shoppingcart.utils;

/** A value that may be null, with a fallback for that case. */
public final class ValueWrapper<T> {

    private final T value;

    private ValueWrapper(T value) {
        this.value = value;
    }

    public static <T> ValueWrapper<T> ofNullable(T value) {
        return new ValueWrapper<>(value);
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
