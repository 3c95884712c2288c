/*
 * Minimal cart item: a long product id and a quantity held as a String.
 */
package com.meituan.android.pt.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BaseProductItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long productId;
    public String quantity;
}
