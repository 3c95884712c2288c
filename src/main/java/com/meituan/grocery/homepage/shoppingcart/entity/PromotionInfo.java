/*
 * Data holder for a promotion: type, ID, text, link, notice and tag, its covered and attached
 * products, index and last flag, plus business, store, cart and collection references.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PromotionInfo {
    public String promotionType;
    public String promotionId;
    public String promotionContent;
    public String promotionDestUrl;
    public String promotionDestNotice;
    public String promotionTag;
    public List<ProductItem> promotionProductList;
    public List<ProductItem> attachedPromotionProductList;
    public int index;
    public boolean isLast;
    public BizInfo bizInfo;
    public PoiInfo poiInfo;
    public CartData belongCart;
    public ProductCollection belongProductCollection;
}
