package com.meituan.android.paladin;

/** Paladin's class-load record by its plain name. Keeps nothing. */
public class Paladin {

    public static void record(long classId) {
    }

    public static void register(long classId) {
    }
}
