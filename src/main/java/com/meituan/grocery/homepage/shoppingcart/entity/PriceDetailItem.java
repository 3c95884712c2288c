/*
 * One price breakdown line: text, price, original price, activity label and isAdd flag.
 */
package com.meituan.grocery.homepage.shoppingcart.entity;

import androidx.annotation.Keep;

@Keep
public class PriceDetailItem {
    public double originPrice;
    public String content;
    public double price;
    public boolean isAdd;
    public String activityLabel;
}
