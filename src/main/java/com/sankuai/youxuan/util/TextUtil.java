package com.sankuai.youxuan.util;

import android.text.TextUtils;

public class TextUtil {
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
