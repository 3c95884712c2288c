package com.meituan.android.paladin;

/** Paladin's record of the classes that hold resources. Keeps nothing. */
public class PaladinResources {

    public static void record(long classId) {
    }

    public static void register(long classId) {
    }

    public static void a(long classId) {
    }
}
