package com.meituan.android.yoda.bean;

/**
 * The liveness check the server asks for (actions, colours ...), as it names it.
 */
public class FeLiveType {
    public final String feLiveType;

    public FeLiveType(String feLiveType) {
        this.feLiveType = feLiveType;
    }
}
