package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's overload notice: when {@code status} is set, paying is suspended for
 * {@code timeout} milliseconds and the message is shown.
 */
@JsonBean
public class OverLoadInfo implements Serializable {
    private boolean status;
    private String message;
    private long timeout;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeout() {
        return timeout;
    }
}
