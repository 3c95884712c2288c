package com.meituan.android.paladin;

/** Paladin's registry: records nothing; a wrapped resource id is handed back as it is. */
public class PaladinRegistry {

    public static void register(long classId) {
    }

    public static int wrap(int resourceId) {
        return resourceId;
    }
}
