package com.meituan.grocery.homepage.shoppingcart.shadow.net;

import android.text.TextUtils;

import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;

/** Hands a failed cart request to its callback, with a message the user can read. */
public class ResultDispatcher<R> {

    public final NetCallback<R> callback;
    public String defaultMessage = "网络异常，请稍后再试";

    public ResultDispatcher(NetCallback<R> callback) {
        this.callback = callback;
    }

    public void dispatchFailure(int code, String message, Throwable e) {
        if (callback != null) {
            callback.onFailure(code, TextUtils.isEmpty(message) ? defaultMessage : message, e);
        }
    }
}
