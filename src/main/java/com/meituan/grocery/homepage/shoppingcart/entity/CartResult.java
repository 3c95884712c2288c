/*
 * Top-level result holding the list of carts, one CartData each.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CartResult {
    public List<CartData> cartDatas;
}
