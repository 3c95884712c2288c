package com.meituan.android.yoda.util;

import android.view.Window;

public final class WindowUtils {

    private WindowUtils() {
    }

    public static void setSoftInputMode(Window window, int mode) {
        if (window != null) {
            window.setSoftInputMode(mode);
        }
    }
}
