package com.meituan.grocery.shoppingcart.service;

import com.meituan.grocery.shoppingcart.entity.CouponData;

/** The answer of taking the cart's coupons before paying. */
public interface CouponCallback {

    void onSuccess(CouponData couponData);

    void onError(int errorCode, String msg, Throwable t);
}
