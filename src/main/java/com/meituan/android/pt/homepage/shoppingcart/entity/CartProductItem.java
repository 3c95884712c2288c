package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

/** A product in the cart after a cart operation: its id and its quantity there. */
@Keep
public class CartProductItem extends BaseProductItem {
}
