package com.meituan.android.pt.homepage.shoppingcart;

/** The answer of a cart service call: the result, or a failure code, message and cause. */
public interface ShoppingCartCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message, Throwable error);
}
