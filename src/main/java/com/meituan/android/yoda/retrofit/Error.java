package com.meituan.android.yoda.retrofit;

import java.util.List;

/**
 * An error answered by the Yoda server ({@code {"code":..., "message":...}}), or met on the way to it.
 */
public class Error {

    /** The request did not reach the server or its answer could not be read. */
    public static final int NETWORK = -1;

    public int code;
    public String message;
    public String requestCode;
    public List<String> icons;
    /** 1 when the user has already been shown this error. */
    public int YODErrorUserInteractionKey;

    public Error(int code) {
        this.code = code;
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
