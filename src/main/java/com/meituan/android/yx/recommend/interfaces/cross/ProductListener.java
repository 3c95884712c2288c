package com.meituan.android.yx.recommend.interfaces.cross;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;

import java.util.Map;

/** Told when the cart's products change, so that the strip's add-to-cart counts follow. */
public interface ProductListener {

    void onCartItemsChanged(Map<Long, BaseProductItem> products);
}
