package com.meituan.android.yoda.config;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Which server errors end a verification: after them the request code cannot be verified again.
 */
public final class ErrorPolicy {

    /** Too many wrong answers, and the request code has expired. */
    private static final int[] TERMINAL_CODES = {121038, 121046};

    private ErrorPolicy() {
    }

    public static boolean isTerminalError(Error error) {
        return error != null && isTerminalCode(error.code);
    }

    public static boolean isTerminalCode(int code) {
        for (int terminal : TERMINAL_CODES) {
            if (terminal == code) {
                return true;
            }
        }
        return false;
    }
}
