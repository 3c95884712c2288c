package com.meituan.android.paybase.moduleinterface.payment;

/**
 * Why a payment failed, as the channel tells it.
 */
public class PayFailInfo {

    private final String msg;

    public PayFailInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
