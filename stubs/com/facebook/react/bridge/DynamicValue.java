package com.facebook.react.bridge;

/** Stand-in for React Native's Dynamic over one JS value. */
final class DynamicValue implements Dynamic {
    private final Object value;

    DynamicValue(Object value) {
        this.value = value;
    }

    @Override
    public ReadableType getType() {
        return ReadableType.of(value);
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    @Override
    public String asString() {
        return (String) value;
    }
}
