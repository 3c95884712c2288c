package com.meituan.grocery.homepage.core.utils;

import android.os.Trace;

/** Systrace sections around the home page's life-cycle. */
public class TraceUtils {

    public static void begin(String section) {
        Trace.beginSection(section);
    }

    public static void end(String section) {
        Trace.endSection();
    }
}
