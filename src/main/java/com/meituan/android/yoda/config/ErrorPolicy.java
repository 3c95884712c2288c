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

    /** An error after which the verification ends (the same rule as {@link #isTerminalCode}). */
    public static boolean isFatalCode(int code) {
        return isTerminalCode(code);
    }

    /** The server was not reached or its answer not read. */
    public static boolean isNetworkError(Error error) {
        return error != null && error.code == Error.NETWORK;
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
