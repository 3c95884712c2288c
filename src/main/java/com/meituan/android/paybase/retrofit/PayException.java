package com.meituan.android.paybase.retrofit;

/**
 * An error answer of the pay server: its code, its level (1 toast and retry, 2 message and leave, 3 dialog) and message.
 */
public class PayException extends Exception {

    private final int code;
    private final int level;

    public PayException(int code, String message, int level) {
        super(message);
        this.code = code;
        this.level = level;
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getErrorCodeStr() {
        return String.valueOf(code);
    }
}
