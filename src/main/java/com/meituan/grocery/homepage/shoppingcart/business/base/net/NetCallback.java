package com.meituan.grocery.homepage.shoppingcart.business.base.net;

import androidx.annotation.NonNull;

import com.meituan.grocery.homepage.shoppingcart.entity.Response;

/**
 * The answer of a cart request: the decoded response when its business code is 0, else a failure
 * (the business code, or the HTTP code, or -1 when the network failed).
 */
public interface NetCallback<T> {

    void onSuccess(Response<T> response);

    void onFailure(int code, String msg, @NonNull Throwable e);
}
