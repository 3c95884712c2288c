package com.meituan.android.paybase.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {

    /** The typeface of the cashier's amounts: the bold one. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
