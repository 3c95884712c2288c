/*
 * Data holder for one cart: valid and invalid product collections, business promotions, lottery
 * assignment IDs, price summary, cache ID and business info.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CartData {
    public int index;
    public List<ProductCollection> productCollectionList;
    public List<PromotionInfo> businessPromotionList;
    public List<InvalidProductCollection> invalidProductCollectionList;
    public List<String> lotteryAssignIds;
    public PriceCalcInfo priceCalcInfo;
    public String cacheId;
    public BizInfo bizInfo;
}
