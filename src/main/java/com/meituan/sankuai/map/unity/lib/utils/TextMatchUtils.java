package com.meituan.sankuai.map.unity.lib.utils;

/**
 * 文本比较
 */
public final class TextMatchUtils {
    private TextMatchUtils() {
    }

    /** 两段文本相同；ignoreCase 为 true 时不分大小写 */
    public static boolean matches(String text, String other, boolean ignoreCase) {
        if (text == null || other == null) {
            return text == other;
        }
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
