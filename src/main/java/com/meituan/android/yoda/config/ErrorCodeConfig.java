package com.meituan.android.yoda.config;

import com.meituan.android.yoda.retrofit.Error;

/**
 * How the face page treats an error: a fatal one ends the verification; any other that the server
 * answered may be tried again, with the tips on taking a good picture.
 */
public final class ErrorCodeConfig {

    private ErrorCodeConfig() {
    }

    public static boolean isFatalError(int code, String requestCode) {
        return ErrorPolicy.isTerminalCode(code);
    }

    public static boolean isRetryable(int code) {
        return code != Error.NETWORK && !ErrorPolicy.isTerminalCode(code);
    }

    public static boolean showIcons(int code) {
        return isRetryable(code);
    }
}
