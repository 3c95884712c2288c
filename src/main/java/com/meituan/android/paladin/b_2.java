package com.meituan.android.paladin;

/** Paladin's class-load record, in the second obfuscated form the classes call. Keeps nothing. */
public class b_2 {

    public static void a(long classId) {
    }
}
