package com.meituan.android.aurora;

/** Aurora's launch report: whether this launch was abandoned (its metrics don't count). */
public class AuroraReporter {
    public static volatile boolean isAbandon;
}
