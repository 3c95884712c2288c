package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

/** A cart's products that can no longer be bought, grouped as the server sends them. */
@Keep
public class InvalidProductCollection {
    public List<InvalidProductItem> productList;
}
