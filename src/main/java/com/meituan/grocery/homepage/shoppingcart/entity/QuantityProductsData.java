/*
 * Holds quantity entries typed with the shared BaseProductItem, not this package's ProductItem.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;

import java.util.List;

@Keep
public class QuantityProductsData {
    public List<BaseProductItem> qtyList;
}
