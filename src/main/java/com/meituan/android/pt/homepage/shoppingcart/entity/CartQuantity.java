/*
 * Holds one int count of products in the cart.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class CartQuantity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cartProductQty;
}
