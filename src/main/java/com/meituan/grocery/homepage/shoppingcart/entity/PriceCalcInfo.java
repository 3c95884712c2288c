/*
 * Data holder for a price summary: selected and attached counts, discount, delivery and final
 * prices, itemised details, order URL, plus business info and owning-cart references.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PriceCalcInfo {
    public List<String> lotteryAssignIds;
    public long attachedProductCount;
    public String orderUrlContent;
    public String orderUrl;
    public long selectedCount;
    public double totalDiscount;
    public double deliveryPrice;
    public double finalPrice;
    public BizInfo bizInfo;
    public CartData belongCart;
    public List<PriceDetailItem> details;
}
