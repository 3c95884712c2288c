package com.meituan.android.paladin;

/**
 * Paladin's resource tracker, by the obfuscated name the classes call in their static blocks and
 * around resource ids. Nothing is recorded here; a wrapped resource id is handed back as it is.
 */
public class b {

    public static void a(long classId) {
    }

    public static void a(String classMd5) {
    }

    public static int a(int resourceId) {
        return resourceId;
    }
}
