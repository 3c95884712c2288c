/*
 * Generic network reply holding a status code, message, typed payload and success toast;
 * newResponse and the chained data and successToast setters build one in code.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/***
 * 网络返回通用结构
 * @param <T> 数据泛型
 */
@Keep
public class Response<T> {

    public static final int SUCCESS = 0;

    public int code;

    /**
     * Gson reads this field from the JSON key "message" instead of "msg".
     */
    @SerializedName("message")
    public String msg;

    public T data;

    public String successToast;

    public Response(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static < T > Response<T> newResponse(int code, String msg) {
        return new  Response<T>(code, msg);
    }

    public Response<T> data(T data) {
        this.data = data;
        return this;
    }

    public Response<T> successToast(String successToast) {
        this.successToast = successToast;
        return this;
    }
}
