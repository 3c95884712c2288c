package com.meituan.grocery.shoppingcart.service;

import com.meituan.grocery.shoppingcart.entity.AccountData;

/** Also hears each change of the settlement data, with where it came from. */
public interface AccountDataListener extends AccountListener {

    void onAccountDataChanged(String source, AccountData accountData);
}
