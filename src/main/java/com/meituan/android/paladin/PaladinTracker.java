package com.meituan.android.paladin;

/** Paladin's trace point. Keeps nothing. */
public class PaladinTracker {

    public static void trace(long classId) {
    }
}
