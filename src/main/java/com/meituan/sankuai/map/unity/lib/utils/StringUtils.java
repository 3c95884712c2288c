package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** 两个字符串相同（都为 null 也算相同） */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
