package com.meituan.grocery.homepage.shoppingcart.entity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class CartResult {
    public List<CartData> cartDatas;
}
