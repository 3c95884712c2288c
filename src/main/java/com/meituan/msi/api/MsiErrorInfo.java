package com.meituan.msi.api;

/** Where an error comes from ({@code type}: 1 the caller's input, 2 the system) and its detail code. */
public class MsiErrorInfo {
    public final int type;
    public final int code;

    public MsiErrorInfo(int type, int code) {
        this.type = type;
        this.code = code;
    }
}
