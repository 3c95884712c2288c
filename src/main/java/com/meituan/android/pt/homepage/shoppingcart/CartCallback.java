package com.meituan.android.pt.homepage.shoppingcart;

/** A cart service callback that takes its result untyped (the category page's cards cast it themselves). */
@SuppressWarnings("rawtypes")
public interface CartCallback extends ShoppingCartCallback {
}
