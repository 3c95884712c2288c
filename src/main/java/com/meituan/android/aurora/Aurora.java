package com.meituan.android.aurora;

/** Aurora, the start-up framework's entry. */
public class Aurora {
    private static final Aurora INSTANCE = new Aurora();

    public static Aurora getInstance() {
        return INSTANCE;
    }
}
