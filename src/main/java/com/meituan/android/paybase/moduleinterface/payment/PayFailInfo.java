package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Why a payment failed, as the channel tells it.
 */
public class PayFailInfo {

    private final String msg;
    private int errorCode = -1;
    private String extra;

    public PayFailInfo(String msg) {
        this.msg = msg;
    }

    /** A failure with the channel's error code and its extra JSON (such as {@code action}). */
    public PayFailInfo(String msg, int errorCode, String extra) {
        this(msg);
        this.errorCode = errorCode;
        this.extra = extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }
}
