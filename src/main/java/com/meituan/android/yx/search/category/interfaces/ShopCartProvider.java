package com.meituan.android.yx.search.category.interfaces;

import android.view.View;

import com.meituan.android.yx.search.category.shopcart.ShopCartController;

/** The page's way to the cart and its settlement bar. */
public interface ShopCartProvider {
    ShopCartController getShopCartController();

    /** A SKU's cart button was pressed: the settlement bar shows or plays its icon animation. */
    void onShopCartClick(View view);
}
