/*
 * Group of products with its promotions, price summary, store info, position index and owning-cart
 * reference.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ProductCollection {
    public List<ProductItem> productList;
    public List<PromotionInfo> promotionInfoList;
    public PriceCalcInfo priceCalcInfo;
    public PoiInfo poiInfo;
    public int index;
    public CartData belongCart;
}
