/*
 * Generic envelope for address endpoint responses: a status code, a message and a typed payload.
 */
package com.meituan.grocery.homepage.home.api.bean;

import android.annotation.SuppressLint;
import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * @description: 地址类普通接口的基本响应
 */
@Keep
@SuppressLint("SerializableCheck")
public class AddressBaseResponse<D> implements Serializable {

    public AddressBaseResponse() {}

    public AddressBaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int code;
    public String msg;
    public D data;

    /**
     * Success needs both code 0 and a non-null payload, so code 0 with null data counts as
     * failure.
     */
    public boolean isSuccess() {
        return data != null && code == 0;
    }

    /**
     * Code 100 also requires a payload; with null data the response is neither success nor
     * limited.
     */
    public boolean isForbiddenLimited() {
        return data != null && code == 100;
    }
}
