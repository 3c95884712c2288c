/*
 * Data holder for a product that can't be bought: display text, links, quantity as a string,
 * reason in invalidMsg, and IDs.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

@Keep
public class InvalidProductItem {
    public String title;//标题
    public String subTitle;//子标题
    public String unit;//计量单位
    public String productDetailUrl;
    public String productImgUrl;
    public String invalidMsg;
    public String productType;// 标记无效商品的类型
    public String quantity;//数量
    public String uniqueKey;
    public long productId;
}
