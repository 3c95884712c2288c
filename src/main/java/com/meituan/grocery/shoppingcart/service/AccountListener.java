package com.meituan.grocery.shoppingcart.service;

import com.meituan.grocery.shoppingcart.entity.AccountData;

/** The answer of a settlement request: the account data, or a failure. */
public interface AccountListener {

    void onSuccess(AccountData accountData);

    void onError(int code, String message, Throwable throwable);
}
