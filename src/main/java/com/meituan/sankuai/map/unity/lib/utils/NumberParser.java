package com.meituan.sankuai.map.unity.lib.utils;

/**
 * 数字解析，格式不对时取默认值
 */
public final class NumberParser {
    public static final NumberParser INSTANCE = new NumberParser();

    private NumberParser() {
    }

    public int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
